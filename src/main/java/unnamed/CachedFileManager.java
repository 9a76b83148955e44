package unnamed;

/**
 * The file manager of a cache that keeps its downloads: one directory per cache name, trimmed by
 * the listener's policy, with file names taken from the listener's cache key when it gives one
 * (characters that a file name can't hold become '_').
 */
public final class CachedFileManager extends GcFileManager {
    private final CacheListener listener;

    public CachedFileManager(String cacheName, CacheListener listener) {
        super(cacheName, listener.policy);
        this.listener = listener;
    }

    @Override
    protected final String getFileName(String url, Object extra) {
        String key = this.listener.getCacheKey(url, extra);
        return key != null ? key.replaceAll("[^A-Za-z0-9._-]", "_") : super.getFileName(url, extra);
    }
}
