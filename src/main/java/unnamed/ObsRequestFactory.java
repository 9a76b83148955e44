package unnamed;

import android.content.Context;

import java.io.File;

import jp.quatenex.line.barato.common.access.ServerType;

/**
 * The factory of object-storage downloads (registered as 20): each download's result is the file that the object
 * was stored to. The cache, its file manager and the task manager that fills it are a stream factory's, on the
 * same listener.
 */
public final class ObsRequestFactory implements DownloadFactory
{
    private final StreamRequestFactory cache;

    public ObsRequestFactory(String name, Context context, CacheListener listener)
    {
        cache = new StreamRequestFactory(name, listener);
    }

    public static Download createRequest(String url, Object obj, ProgressListener progresslistener)
    {
        String requestUrl = url;
        // This is a substring match on the whole URL, not a host comparison; URLs without the OBS
        // host pass through unchanged.
        if (url.contains(ServerConfig.getInstance().getHost(ServerType.OBS_SERVER)))
        {
            requestUrl = AuthRequestChecker.rewriteUrl(url);
        }
        return DownloadFactoryRegistry.createDownload(Integer.valueOf(20), requestUrl, obj, progresslistener);
    }

    @Override
    public final Download createDownload(String url, Object param, ProgressListener progressListener)
    {
        BasicDownload download = new BasicDownload(url, param, progressListener)
        {
            @Override
            protected void checkInitialized()
            {
                // no decoder: the file is the result
            }

            @Override
            protected Object decodeFile(File file)
            {
                return file;
            }
        };
        download.setFileCache(cache.getFileCache());
        download.setTaskManager(cache.getTaskManager());
        return download;
    }

    @Override
    public final String getCacheKey(String url, Object rawData)
    {
        return cache.getCacheKey(url, rawData);
    }

    @Override
    public final File getCacheFile(String url)
    {
        return cache.getCacheFile(url);
    }
}
