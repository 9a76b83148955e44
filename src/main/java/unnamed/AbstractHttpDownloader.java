package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.util.EntityUtils;

/**
 * Fetches one url over HTTP for the file cache: it builds the GET, lets the subclass adjust it,
 * runs it, checks the status and copies the body into a file while telling the progress listener.
 * Until it ends it is the cache entry of that download, which abort() stops.
 */
public abstract class AbstractHttpDownloader implements CacheResource {

    protected static final Logger logger = Logging.getLogger();

    /** The HTTP client all downloads share; reset after a broken connection. */
    protected static final SharedClient client = new SharedClient();

    protected final String url;
    protected final Object extra;
    protected final ProgressListener progressListener;
    /** Whether a cached copy must not be used for this download. */
    protected final boolean skipCacheRead;

    /** A response whose body is still being read by the caller, so it must stay open. */
    protected HttpResponse retainedResponse;

    private volatile HttpUriRequest currentRequest;
    private volatile boolean aborted;
    private volatile long length = -1L;
    private File file;
    private InputStream stream;

    protected AbstractHttpDownloader(String url, Object extra, ProgressListener progressListener, boolean skipCacheRead) {
        this.url = url;
        this.extra = extra;
        this.progressListener = progressListener;
        this.skipCacheRead = skipCacheRead;
    }

    public final String getUrl() {
        return url;
    }

    /** The extra data the download was asked with. */
    public final Object getRequestKey() {
        return extra;
    }

    protected void checkInitialized() {
        if (url == null) {
            throw new IllegalStateException("url isn't set.");
        }
    }

    /** Only 200 passes here; subclasses widen it. */
    protected void checkStatus(int status) throws IOException {
        if (status != 200) {
            throw new HttpStatusException(status);
        }
    }

    protected void beforeRequest() throws IOException {
        if (aborted) {
            throw new IOException("download aborted: " + url);
        }
    }

    protected HttpUriRequest createRequest(File file) {
        return new HttpGet(url);
    }

    protected final HttpUriRequest prepareRequest(HttpUriRequest request, File file) {
        return prepareRequest(request, extra, file);
    }

    /** Lets the subclass add to the request or replace it. */
    protected HttpUriRequest prepareRequest(HttpUriRequest request, Object extra, File file) {
        return request;
    }

    /**
     * Runs the request. A status that checkStatus refuses goes through storeResult, which decides
     * the exception thrown (none lets the response through).
     */
    protected final HttpResponse execute(HttpUriRequest request, File file) throws IOException {
        beforeRequest();
        currentRequest = request;
        HttpResponse response = client.get().execute(request);
        onHeaders(response.getAllHeaders());
        HttpEntity entity = response.getEntity();
        length = entity != null ? entity.getContentLength() : -1L;
        try {
            checkStatus(response.getStatusLine().getStatusCode());
        } catch (HttpStatusException e) {
            HttpStatusException result = storeResult(e, file);
            if (result != null) {
                closeResponse(null, response);
                throw result;
            }
        }
        return response;
    }

    /** Copies the response body into the file, telling the progress listener as it goes. */
    protected final void writeResponse(HttpResponse response, File file) throws IOException {
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            throw new IOException("no body: " + url);
        }
        final long total = entity.getContentLength();
        InputStream in = entity.getContent();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) > 0; ) {
                if (aborted) {
                    throw new IOException("download aborted: " + url);
                }
                out.write(buffer, 0, n);
                done += n;
                reportProgress(total, done);
            }
        } finally {
            IoUtils.closeQuietly(in);
            out.close();
        }
        onComplete(file);
    }

    private void reportProgress(final long total, final long done) {
        if (progressListener == null) {
            return;
        }
        progressListener.onProgress(new DownloadProgress() {
            @Override
            public long getTotal() {
                return total;
            }

            @Override
            public long getDownloaded() {
                return done;
            }
        });
    }

    /** Closes the stream and lets go of the response's connection. */
    protected static void closeResponse(InputStream in, HttpResponse response) {
        IoUtils.closeQuietly(in);
        if (response != null) {
            EntityUtils.consumeQuietly(response.getEntity());
        }
    }

    protected void onHeaders(Header[] headers) {
    }

    protected HttpStatusException storeResult(HttpStatusException result, File file) {
        return result;
    }

    protected void onError(IOException e) {
    }

    protected void onComplete(File file) {
    }

    /** The cache key the factory made for this download, and the queue that runs it. */
    private HttpResult result;
    private TaskQueue2 taskManager;

    public final void setResult(HttpResult result) {
        this.result = result;
    }

    public final void setTaskManager(TaskQueue2 taskManager) {
        this.taskManager = taskManager;
    }

    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public void writeFile(File target) throws IOException {
        InputStream in = openStream();
        if (in == null) {
            throw new IOException("nothing to write: " + url);
        }
        OutputStream out = new FileOutputStream(target);
        try {
            IoUtils.copy(in, out, true);
        } finally {
            IoUtils.closeQuietly(in);
            out.close();
        }
    }

    @Override
    public void writeStream(InputStream in) {
        this.stream = in;
    }

    @Override
    public InputStream openStream() {
        if (stream != null) {
            return stream;
        }
        try {
            return file != null ? new FileInputStream(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public void abort() {
        aborted = true;
        HttpUriRequest request = currentRequest;
        if (request != null) {
            request.abort();
        }
    }

    @Override
    public boolean isAborted() {
        return aborted;
    }

    /** One HTTP client for every download, made again after reset(). */
    protected static final class SharedClient {
        private HttpClient http;

        synchronized HttpClient get() {
            if (http == null) {
                // http and https with the platform's SSL socket factory, as ApiClient registers them
                SchemeRegistry schemes = new SchemeRegistry();
                schemes.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                LayeredSocketFactory ssl = SSLSocketFactory.getSocketFactory();
                schemes.register(new Scheme("https", ssl, 443));
                http = new DefaultHttpClient(new ThreadSafeClientConnManager(schemes));
            }
            return http;
        }

        public synchronized void reset() {
            http = null;
        }
    }
}
