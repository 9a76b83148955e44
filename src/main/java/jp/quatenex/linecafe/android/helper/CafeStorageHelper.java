package jp.quatenex.linecafe.android.helper;

import java.io.File;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * The folder where albums and cafes keep their upload and cache files: the app's external cache,
 * or its internal cache without external storage.
 */
public final class CafeStorageHelper {

    private static final CafeStorageHelper instance = new CafeStorageHelper();

    private static volatile File cacheDir;

    private CafeStorageHelper() {
    }

    public static CafeStorageHelper getInstance() {
        return instance;
    }

    /** Picks and creates the folder; call it before using album or cafe files. */
    public static synchronized File prepare() {
        File dir = ApplicationHolder.getApplication().getExternalCacheDir();
        if (dir == null) {
            dir = ApplicationHolder.getApplication().getCacheDir();
        }
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        cacheDir = dir;
        return dir;
    }

    public static File getCacheDir() {
        return cacheDir != null ? cacheDir : prepare();
    }
}
