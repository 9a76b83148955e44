/*
 * Opens a URL as an input stream. It serves the URL from the file cache under key 21 when a copy
 * exists, and otherwise downloads it on a shared executor while the caller reads through a pipe.
 * register must run before openStream, so that key 21 holds its CacheConfig. Only hosts listed in
 * the server manager's cacheableHosts are served, and every other case returns null.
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
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class WebResourceStreamer
{

    private final ExecutorService executor;
    ServerManagerBase serverManager;

    public WebResourceStreamer()
    {
        ExecutorType executortype = ExecutorType.BASEACTIVITY;
        executor = ThreadPoolManager.getSharedExecutorLegacy();
        serverManager = ServerManagerHolder.getServerManager();
    }

    public static void register()
    {
        FileCacheRegistry.register(Integer.valueOf(21), new CacheConfig("channel_web", new FileUploadHandler()));
    }

    public final InputStream openStream(URL url)
    {
        BufferedInputStream stream = null;
        try
        {
            String host = url.getHost();
            if(StringUtils.isEmpty(host))
                throw new IllegalArgumentException("host is null");
            Map map = serverManager.config.cacheableHosts;
            // A null cacheableHosts map counts as no match, so the method returns null instead of
            // failing.
            if(map != null ? map.containsKey(host) : false)
            {
                // Serve the cached copy if present, otherwise download in the background and stream it through a pipe
                File file = FileCacheRegistry.get(Integer.valueOf(21)).getFile(url.toURI().toString());
                // An empty cached file counts as missing and is downloaded again.
                if(file != null && file.length() > 0L)
                {
                    stream = new BufferedInputStream(new FileInputStream(file));
                } else
                {
                    if(StringUtils.isEmpty(url.getHost()))
                        throw new IllegalArgumentException("host is null");
                    ExpectedLengthStream expectedlengthstream = new ExpectedLengthStream(url);
                    // The download task gets the output end before the PipeInputStream is built on
                    // it. ExpectedLengthStream closes itself on a flush once its positive expected
                    // length has been written.
                    executor.execute(new DownloadTask(url, expectedlengthstream));
                    PipeInputStream pipeinputstream = new PipeInputStream(expectedlengthstream);
                    stream = new BufferedInputStream(pipeinputstream);
                }
            }
        }
        catch(IllegalArgumentException illegalargumentexception) { }
        catch(Exception exception) { }
        return stream;
    }
}
