package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Base of the download factories of one cache: it makes, once each and on first use, the cache's
 * file manager, decoder and the task manager that fills the cache, and hands them to every download
 * it creates. Subclasses choose the decoder and may replace the other parts.
 */
public abstract class AbstractRequestFactory implements DownloadFactory {

    /** The name of the cache, which is also its directory. */
    protected final String cacheName;

    /** The application whose downloads this factory makes. */
    protected final Context context;

    protected TaskQueue2 taskManager;

    private CacheFileManager fileCache;

    private Decoder decoder;

    protected AbstractRequestFactory(String cacheName, Context context) {
        this.cacheName = cacheName;
        this.context = context;
    }

    /** The directory of the plain factory's file cache; the cache's own name unless a kind of content shares one. */
    protected String getCacheName() {
        return cacheName;
    }

    public final String getName() {
        return cacheName;
    }

    protected abstract Decoder createDecoder();

    public final synchronized CacheFileManager getFileCache() {
        if (fileCache == null) {
            fileCache = newLoader();
        }
        return fileCache;
    }

    public final synchronized Decoder getDecoder() {
        if (decoder == null) {
            decoder = createDecoder();
        }
        return decoder;
    }

    public final synchronized TaskQueue2 getTaskManager() {
        if (taskManager == null) {
            taskManager = newPostProcessor();
        }
        return taskManager;
    }

    protected CacheFileManager newLoader() {
        return new HttpCacheFileManager(getCacheName());
    }

    /**
     * The key that a download's cache entry is checked against. The plain factory has none: an
     * entry is known by its url alone.
     */
    protected HttpResult createKey(String url, Object downloadOption) {
        return null;
    }

    /** The task manager that fetches a missing file into the cache. */
    protected TaskQueue2 newPostProcessor() {
        CacheTaskHandler handler = new CacheTaskHandler();
        handler.setFileCache(getFileCache());
        handler.setRequestFactory(this);
        return handler;
    }

    /** The downloader that fetches one url into the cache. */
    public CacheResource newDownloadRequest(String url, Object param, ProgressListener progressListener) {
        HttpFileDownloader download = new HttpFileDownloader(url, param, progressListener, false);
        download.setFileManager((HttpCacheFileManager) getFileCache());
        return download;
    }

    @Override
    public String getCacheKey(String url, Object rawData) {
        return getFileCache().getFilePath(url, rawData);
    }

    @Override
    public File getCacheFile(String url) {
        return getFileCache().getFile(url, null);
    }

    /** The path where the download of url with its extra data is cached. */
    public String getCacheFile(String url, Object extra) {
        return getFileCache().getFilePath(url, extra);
    }
}
