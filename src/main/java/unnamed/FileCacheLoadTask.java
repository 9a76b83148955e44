/*
 * Download that yields an InputStream over the cached file instead of a decoded image, so
 * setDecoder does nothing and no decoder is needed. An opened file is wrapped in a
 * ProgressInputStream that reports to this task, and a stream handed over by an HTTP cache task is
 * taken over as a CachedStreamResult. Retries follow the CacheListener's shouldCache.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

final class FileCacheLoadTask extends BasicDownload implements CacheLoadable {
    
    private final CacheListener manager;

    @Override
    public final void setDecoder(Decoder decoder) {
        //nop
    }

    FileCacheLoadTask(String url, Object param,
            ProgressListener progressListener, CacheListener manager) {
        super(url, param, progressListener);
        this.manager = manager;
    }

    @Override
    protected final Object decodeStream(InputStream is, CacheTask result) {
        HttpCacheTask task = (HttpCacheTask) result;
        HttpFileDownloader downloader = (HttpFileDownloader) task.getDownloader();
        CachedStreamResult sResult = new CachedStreamResult(is, this);
        // The stream is detached from the task and the downloader's response is cleared after
        // wrapping, which hands the open stream over to the returned CachedStreamResult.
        task.setStream((InputStream) null);
        downloader.clearResponse();
        return sResult;
    }

    @Override
    protected final void onFailure(Object result) {
        // The result is cast to InputStream, so a failure result of any other type throws
        // ClassCastException.
        IoUtils.closeQuietly((InputStream)result);
    }

    @Override
    protected final void checkInitialized() {
        // Only the file cache and the task manager must be set; a decoder is not checked.
        if (fileCache == null) {
            throw new IllegalStateException("CacheFileManager isn't initialized.");
        }
        if (taskManager == null) {
            throw new IllegalStateException("FileDownloadTaskManager isn't initialized.");
        }
    }

    @Override
    protected final Object decodeFile(File file) throws FileNotFoundException {
        return decodeWithRetry(file);
    }
    
    private InputStream decodeWithRetry(File file)throws FileNotFoundException {
        // A missing path or a directory fails at once with FileNotFoundException.
        if (!file.isFile()) {
            throw new FileNotFoundException();
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            return new ProgressInputStream(is, this);
        } catch (FileNotFoundException e) {
            IoUtils.closeQuietly(is);
            throw e;
        }
    }
    

    @Override
    protected final boolean isRetryable() {
        return manager.shouldCache(url, key);
    }

    
}
