package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Task manager of a download cache: makes the task of one download and fills it, from the cache
 * file when one is there and may be read, else through the factory's downloader.
 */
public abstract class AbstractResourceHandler implements TaskQueue2 {

    private final boolean readsCache;

    protected CacheFileManager fileCache;

    protected AbstractRequestFactory resourceFactory;

    protected AbstractResourceHandler(boolean readsCache) {
        this.readsCache = readsCache;
    }

    public final void setFileCache(CacheFileManager fileCache) {
        this.fileCache = fileCache;
    }

    public final void setRequestFactory(AbstractRequestFactory factory) {
        this.resourceFactory = factory;
    }

    /** Gives the task its file or stream. */
    protected abstract void processTask(CacheTask task) throws IOException;

    /** The cache file of the task, or null when there is none or the cache is not read. */
    protected final File getCachedFile(CacheTask task) {
        if (readsCache && fileCache.exists(task.getUrl(), task.getExtra())) {
            return fileCache.getFile(task.getUrl(), task.getExtra());
        }
        return null;
    }

    @Override
    public final CacheTask createTask(String url, Object extra, ProgressListener key) {
        return new HttpCacheTask(url, extra, key);
    }

    /**
     * A download hands its task back here when it is cancelled; the task's transfer is stopped.
     */
    @Override
    public final void enqueue(CacheTask task) {
        task.abort();
    }

    @Override
    public final void execute(CacheTask task) throws IOException {
        if (task.isAborted()) {
            throw new IOException("aborted: " + task.getUrl());
        }
        processTask(task);
    }
}
