package unnamed;

import android.net.http.HttpResponseCache;

import java.io.File;
import java.io.IOException;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Installs the process-wide HTTP response cache that the URL connections use.
 */
public final class CacheInitializer {
    private static final long CACHE_SIZE = 10L * 1024 * 1024;

    private CacheInitializer() {
    }

    /**
     * Does nothing when a cache is installed already or the cache directory can't be used.
     */
    public static void init() {
        if (HttpResponseCache.getInstalled() != null) {
            return;
        }
        try {
            HttpResponseCache.install(new File(ApplicationHolder.getApplication().getCacheDir(), "http"), CACHE_SIZE);
        } catch (IOException e) {
            // Connections then run without a response cache.
        }
    }
}
