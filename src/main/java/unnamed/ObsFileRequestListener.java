/*
 * Download settings for plain files. Responses are filtered by ObsDownloadHelper as
 * OBJECTTYPE_FILE. A DownloadRequest2 extra supplies the target file, the file name and extra
 * headers. Requests to the host configured for ServerType.OBS_SERVER also get access headers. Each
 * finished download is reported to ObsDownloadHelper.
 */
package unnamed;

import java.io.File;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.line.barato.common.access.ServerType;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsDownloadHelper;

import org.apache.http.client.methods.HttpUriRequest;

public final class ObsFileRequestListener extends NullDecoderManager
{

    public ObsFileRequestListener()
    {
        cacheEnabled = false;
        skipCacheRead = true;
    }

    @Override
    public final HttpResult filterResponse(String s, HttpResult httpresult)
    {
        // The two false flags are passed as they are; LineImageConfig passes its forceReload and
        // true instead.
        return ObsDownloadHelper.filterResponse(s, httpresult, ObjectType.OBJECTTYPE_FILE, false, false);
    }

    @Override
    public final File getCacheFile(String s, Object obj)
    {
        // Downloads carrying DownloadRequest2 use its file and fileName as cache file and key;
        // any other extra gets the base class behaviour.
        if (obj instanceof DownloadRequest2)
        {
            return ((DownloadRequest2)obj).file;
        } else
        {
            return super.getCacheFile(s, obj);
        }
    }

    @Override
    public final String getCacheKey(String s, Object obj)
    {
        if (obj instanceof DownloadRequest2)
        {
            return ((DownloadRequest2)obj).fileName;
        } else
        {
            return super.getCacheKey(s, obj);
        }
    }

    @Override
    public final HttpUriRequest decorateRequest(HttpUriRequest httpurirequest, Object obj, File file)
    {
        if (obj instanceof DownloadRequest2)
        {
            DownloadRequest2 params = (DownloadRequest2)obj;
            // Extra headers are added first, with addHeader, so a name given here and again below
            // appears twice.
            if (params.headers != null)
            {
                for (Map.Entry entry : (Set<Map.Entry>)params.headers.entrySet())
                {
                    httpurirequest.addHeader((String)entry.getKey(), (String)entry.getValue());
                }
            }
        }
        // authentication headers are only sent to the OBS server
        if (ServerConfig.getInstance().getHost(ServerType.OBS_SERVER).equals(httpurirequest.getURI().getHost()))
        {
            httpurirequest.addHeader("X-Line-Access", LineAccessHelper.getAccessToken());
            httpurirequest.addHeader("X-Line-Application", DeviceInfo.getDefaultAppInfo());
        }
        return httpurirequest;
    }

    @Override
    public final void onFileDownloaded(String s, Object obj, File file)
    {
        ObsDownloadHelper.onDownloaded(s);
    }
}
