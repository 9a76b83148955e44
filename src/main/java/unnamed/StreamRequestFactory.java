/*
 * Creates downloads that deliver raw streams rather than decoded images, all driven by one
 * CacheListener. createDownload returns FileCacheLoadTask readers of the file cache, while
 * newDownloadRequest returns DownloadCacheTask HTTP fetches that share the task manager and the
 * file cache. The listener's cacheEnabled flag chooses between a caching file manager and a direct
 * one, and its filterResponse has the final say on each key.
 */
package unnamed;

/**
 * factory for create stream's download.
 * 
 */
public final class StreamRequestFactory extends AbstractRequestFactory implements DownloadFactory {

    private final CacheListener cacheListener;

    @Override
    public final Download createDownload(String url, Object param, ProgressListener progressListener) {
        FileCacheLoadTask download = new FileCacheLoadTask(
                url, param, progressListener, cacheListener);
        download.setFileCache(getFileCache());
        download.setDecoder(getDecoder());
        download.setTaskManager(getTaskManager());
        return download;
    }

    public StreamRequestFactory(String name, CacheListener manager) {
        super(name, null);
        cacheListener = manager;
    }

    @Override
    protected final CacheFileManager newLoader() {
        return cacheListener.cacheEnabled
                ? new CachedFileManager(cacheName, cacheListener)
                        : new DirectFileManager(cacheName, cacheListener);
    }

    @Override
    protected final HttpResult createKey(String url, Object downloadOption) {
        HttpResult result = super.createKey(url, downloadOption);
        return cacheListener.filterResponse(url, result);
    }

    @Override
    protected final TaskQueue2 newPostProcessor() {
        // The post-processor shares this factory's file cache and refers back to this factory as
        // its request factory.
        CacheTaskHandler handler = new CacheTaskHandler();
        handler.setFileCache(getFileCache());
        handler.setRequestFactory(this);
        return handler;
    }

    @Override
    protected final Decoder createDecoder() {
        // A null decoder works here because FileCacheLoadTask ignores setDecoder.
        return null;
    }

    @Override
    public final CacheResource newDownloadRequest(String url,
            Object downloadOption, ProgressListener progressListener) {
        DownloadCacheTask download = new DownloadCacheTask(url, downloadOption, progressListener, cacheListener);
        HttpResult result = createKey(url, downloadOption);
        download.setResult(result);
        download.setTaskManager(taskManager);
        // The cast requires the file manager created by newLoader to be an HttpCacheFileManager.
        download.setFileManager((HttpCacheFileManager) getFileCache());
        return download;
    }
    
}
