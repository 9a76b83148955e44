package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The shared disk caches by id, registered at start and looked up by the loaders that share them.
 */
public final class FileCacheRegistry {
    private static final ConcurrentHashMap caches = new ConcurrentHashMap();

    private FileCacheRegistry() {
    }

    /**
     * Replaces a cache already registered under the id.
     */
    public static void registerFactory(Integer id, FileCache cache) {
        caches.put(id, cache);
    }

    /**
     * Null when nothing is registered under the id.
     */
    public static FileCache getFactory(Integer id) {
        return (FileCache) caches.get(id);
    }
}
