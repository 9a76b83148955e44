/*
 * Opens web resources for hosts listed in the runtime config's channelWeb map. It reads a cached
 * file when a non-empty one exists; otherwise it starts a background download and returns the
 * piped output as the stream.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.BackgroundExecutor;

public final class WebResourceLoader {
    private final ExecutorService executor;
    RuntimeConfig config;

    /**
     * openStream and ResourceDownloadTask both look up factory id 21, so this registration has to
     * happen before they run.
     */
    public static void registerWebChannel() {
        StreamRequestFactory factory = new StreamRequestFactory("channel_web", new WebChannelHandler());
        DownloadFactoryRegistry.registerFactory(Integer.valueOf(21), factory);
    }

    public WebResourceLoader() {
        ExecutorType activityType = ExecutorType.BASEACTIVITY;
        executor = BackgroundExecutor.getExecutorService();
        config = AppRuntime.getConfig();
    }

    public final InputStream openStream(URL url) {
        InputStream result = null;

        try {
            String host = url.getHost();
            if (StringUtils.isEmpty(host))
                throw new IllegalArgumentException("host is null");

            Map hosts = config.serverSettings.channelWeb;
            // A null map or an unlisted host leaves the result null. So does an empty host or any
            // exception below.
            if (hosts != null ? hosts.containsKey(host) : false) {
                String requestKey = url.toURI().toString();
                File file = DownloadFactoryRegistry.getFactory(Integer.valueOf(21)).getCacheFile(requestKey);
                // An empty cache file is treated as missing.
                if (file != null && file.length() > 0L) {
                    result = new BufferedInputStream(new FileInputStream(file));
                } else {
                    if (StringUtils.isEmpty(url.getHost()))
                        throw new IllegalArgumentException("host is null");

                    ExpectedLengthStream pipe = new ExpectedLengthStream(url);
                    // The stream is returned at once, while ResourceDownloadTask runs on the
                    // executor and writes into the pipe.
                    executor.execute(new ResourceDownloadTask(url, pipe));
                    PipeInputStream stream = new PipeInputStream(pipe);
                    result = new BufferedInputStream(stream);
                }
            }
        } catch (IllegalArgumentException ex) {
            // suppress
        } catch (Exception ex) {
            // suppress
        }

        return result;
    }
}
