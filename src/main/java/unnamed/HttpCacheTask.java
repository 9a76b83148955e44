package unnamed;

import java.io.File;
import java.io.InputStream;

/**
 * One cached HTTP fetch handed between a download and the handler that fills the cache: its url
 * and extra, and in the end either the cached file or an open stream, with the downloader that
 * produced it.
 */
public final class HttpCacheTask implements CacheTask {
    private final String url;
    private final Object extra;
    private final ProgressListener requestKey;
    private volatile CacheResource downloader;
    private volatile File file;
    private volatile InputStream stream;
    private volatile boolean aborted;

    public HttpCacheTask(String url, Object extra, ProgressListener requestKey) {
        this.url = url;
        this.extra = extra;
        this.requestKey = requestKey;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final Object getExtra() {
        return this.extra;
    }

    /**
     * The length of the result, or -1 while it is unknown.
     */
    @Override
    public final long getSize() {
        File f = this.file;
        if (f != null) {
            return f.length();
        }
        CacheResource d = this.downloader;
        return d != null ? d.getLength() : -1L;
    }

    @Override
    public final void setFile(File file) {
        this.file = file;
    }

    @Override
    public final void setStream(InputStream stream) {
        this.stream = stream;
    }

    @Override
    public final File getFile() {
        return this.file;
    }

    @Override
    public final InputStream getStream() {
        return this.stream;
    }

    @Override
    public final ProgressListener getRequestKey() {
        return this.requestKey;
    }

    @Override
    public final void setEntry(CacheResource e) {
        this.downloader = e;
    }

    public final CacheResource getDownloader() {
        return this.downloader;
    }

    /**
     * Closes a stream that nobody took over.
     */
    @Override
    public final void finish() {
        InputStream s = this.stream;
        this.stream = null;
        IoUtils.closeQuietly(s);
    }

    @Override
    public final void abort() {
        this.aborted = true;
        CacheResource d = this.downloader;
        if (d != null) {
            d.abort();
        }
    }

    @Override
    public final boolean isAborted() {
        return this.aborted;
    }
}
