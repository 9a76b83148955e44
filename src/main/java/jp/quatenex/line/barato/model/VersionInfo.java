package jp.quatenex.line.barato.model;

import jp.quatenex.line.barato.BuildConfig;

/**
 * The running client's version, as shop specs compare against it.
 */
public final class VersionInfo {

    private static final VersionInfo INSTANCE = new VersionInfo(BuildConfig.VERSION_CODE);

    public final long versionCode;

    private VersionInfo(long versionCode) {
        this.versionCode = versionCode;
    }

    public static VersionInfo getInstance() {
        return INSTANCE;
    }
}
