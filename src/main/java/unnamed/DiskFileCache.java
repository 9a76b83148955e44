package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * A trimmed disk cache of downloaded files: download fetches a url on the executor through the
 * downloader's request hooks, unless the file is cached already.
 */
public final class DiskFileCache extends TrimmingFileCache {
    private final ExecutorService executor;
    private final NetworkFileDownloader downloader;

    public DiskFileCache(String cacheDir, ExecutorService executor, NetworkFileDownloader downloader) {
        super(cacheDir);
        this.executor = executor;
        this.downloader = downloader;
    }

    /**
     * The result is the cached file. The callback belongs to the caller's decode and is not
     * called here.
     */
    public final Future download(final String url, final Object extra, Object callback) {
        final File cached = getFile(url, extra);
        Callable task = new Callable() {
            @Override
            public Object call() throws IOException {
                return cached != null ? cached : fetch(url, extra);
            }
        };
        if (cached == null) {
            return this.executor.submit(task);
        }
        FutureTask done = new FutureTask(task);
        done.run();
        return done;
    }

    final File fetch(String url, Object extra) throws IOException {
        File file = null;
        try {
            File temp = getTempFile(url, extra);
            HttpUriRequest request = this.downloader.buildRequest(new HttpGet(url), extra, temp);
            HttpResponse response = AbstractHttpDownloader.client.get().execute(request);
            int status = response.getStatusLine().getStatusCode();
            HttpEntity entity = response.getEntity();
            if (status != 200 || entity == null) {
                if (entity != null) {
                    entity.consumeContent();
                }
                throw new IOException("status " + status + " for " + url);
            }
            InputStream in = entity.getContent();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } finally {
                IoUtils.closeQuietly(in);
                out.close();
            }
            file = commitTempFile(url, extra);
            this.downloader.onSuccess(url, extra, file);
            return file;
        } finally {
            this.downloader.onFinish(url, extra, file);
        }
    }
}
