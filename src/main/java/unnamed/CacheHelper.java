package unnamed;

/**
 * The cache side of a request factory for one CacheListener: the file manager that the listener's
 * cacheEnabled flag picks, the key filter, the handler that fills the cache, and the download
 * resources that write into it.
 */
public final class CacheHelper {
    final CacheListener cacheListener;
    private CacheFileManager fileCache;

    public CacheHelper(CacheListener cacheListener) {
        this.cacheListener = cacheListener;
    }

    final CacheFileManager createFileCache(String cacheName) {
        this.fileCache = this.cacheListener.cacheEnabled
                ? new CachedFileManager(cacheName, this.cacheListener)
                : new DirectFileManager(cacheName, this.cacheListener);
        return this.fileCache;
    }

    /**
     * The listener may replace the key built by the factory.
     */
    final HttpResult wrapResult(String url, HttpResult result) {
        return this.cacheListener.filterResponse(url, result);
    }

    final TaskQueue2 createPostProcessor(CacheFileManager fileCache, AbstractRequestFactory factory) {
        CacheTaskHandler handler = new CacheTaskHandler();
        handler.setFileCache(fileCache);
        handler.setRequestFactory(factory);
        return handler;
    }

    /**
     * The file manager must be an HttpCacheFileManager, or the cast throws.
     */
    final CacheResource createResource(String url, Object param, ProgressListener progressListener,
            HttpResult key, TaskQueue2 taskManager) {
        DownloadCacheTask download = new DownloadCacheTask(url, param, progressListener, this.cacheListener);
        download.setResult(key);
        download.setTaskManager(taskManager);
        download.setFileManager((HttpCacheFileManager) this.fileCache);
        return download;
    }
}
