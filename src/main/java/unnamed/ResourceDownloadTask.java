/*
 * Downloads one URL in the background through the download factory registered under id 21 and
 * copies the body into an ExpectedLengthStream. When the server reports a length, that length is
 * passed on before copying starts. The sink is closed in every case, on success and on failure.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import jp.quatenex.line.barato.util.SafeRunnable;

final class ResourceDownloadTask extends SafeRunnable {
    static Map cache = new java.util.concurrent.ConcurrentHashMap();
    private final URL url;
    private final ExpectedLengthStream sink;
    final long startTime;

    public ResourceDownloadTask(URL url, ExpectedLengthStream sink) {
        this.url = url;
        this.sink = sink;

        startTime = System.currentTimeMillis();
    }

    @Override
    public final String toString() {
        // The name is the URL path with dots replaced by underscores; for example, "/img/a.png"
        // becomes "/img/a_png".
        String methodName = 
            url.getPath();
        methodName = methodName.replace(".", "_");
        
        return methodName;
    }

    @Override
    protected final void doRun() {
        long downloadStartTime = System.currentTimeMillis();
        InputStream resultStream  = null;
        InputStream bufferedInputStream = null;
        Download downloadTask;
        try {
            String requestKey = url.toURI().toString();
            downloadTask = DownloadFactoryRegistry.createDownload(Integer.valueOf(21), requestKey, null, null);
            resultStream = (InputStream) downloadTask.download2();
            if (resultStream != null) {
                long contentLength = downloadTask.getContentLength();
                // A length of zero or less is not passed on, so the sink keeps whatever it had.
                if (contentLength > 0L) {
                    sink.setExpectedLength(contentLength);
                }

                bufferedInputStream = new BufferedInputStream(resultStream);
                IoUtils.copy(bufferedInputStream, sink, true);
            } else {
                bufferedInputStream = null;
            }
        } catch (Exception ex) {
            // suppress
        } finally {
            IoUtils.closeQuietly(sink);
            IoUtils.closeQuietly(bufferedInputStream);
            IoUtils.closeQuietly(resultStream);
        }
    }

}
