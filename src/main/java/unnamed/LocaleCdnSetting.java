package unnamed;

import java.io.Serializable;

/**
 * Which CDN serves a locale's resources: the production one or the test one. It is serialized
 * through LocaleCdnSettingProxy.
 */
final class LocaleCdnSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    final String locale;

    final boolean isProdCdnUsed;

    LocaleCdnSetting(final String locale, final boolean isProdCdnUsed, final byte unused) {
        this.locale = locale;
        this.isProdCdnUsed = isProdCdnUsed;
    }

    private Object writeReplace() {
        return new LocaleCdnSettingProxy(locale, isProdCdnUsed, (byte) 0);
    }
}
