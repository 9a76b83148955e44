/*
 * Download manager settings for images loaded through ImageLoaderHolder. Each hook checks whether
 * the download's extra object is an ImageRequest. If it is, the hook hands the headers, cache
 * file, file name and events to that request. Otherwise it uses the base behaviour plus
 * DownloadLogger records. Responses pass through ObsDownloadHelper, a 401 status triggers
 * LineAccessHelper's unauthorized handling, and ThrottledDecoders built on this manager do the
 * decoding.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import jp.quatenex.line.barato.common.access.LineAccessHelper;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsDownloadHelper;

import org.apache.http.client.methods.HttpUriRequest;

public final class LineImageConfig extends DrawableDownloadManager
{

    private boolean forceReload;

    public LineImageConfig(boolean forceReload)
    {
        // The three flags are base-class settings. forceReload is only passed on to
        // ObsDownloadHelper.filterResponse.
        skipCacheRead = true;
        cacheEnabled = false;
        cacheWritable = true;
        this.forceReload = forceReload;
    }

    @Override
    public final HttpResult filterResponse(String url, HttpResult httpresult)
    {
        return ObsDownloadHelper.filterResponse(url, httpresult, ObjectType.OBJECTTYPE_IMAGE, forceReload, true);
    }

    @Override
    public final HttpStatusException handleErrorResponse(String url, Object obj, HttpStatusException httpstatusexception, File file)
    {
        // The 401 is reported to LineAccessHelper before the base class builds the returned
        // exception.
        if (httpstatusexception.statusCode == 401)
        {
            LineAccessHelper.getInstance().handleUnauthorized();
        }
        return super.handleErrorResponse(url, obj, httpstatusexception, file);
    }

    @Override
    public final HttpUriRequest decorateRequest(HttpUriRequest httpurirequest, Object obj, File file)
    {
        if (obj != null && (obj instanceof ImageRequest))
        {
            return ((ImageRequest)obj).decorateRequest(httpurirequest, file);
        } else
        {
            return super.decorateRequest(httpurirequest, obj, file);
        }
    }

    @Override
    public final File getCacheFile(String url, Object obj)
    {
        if (obj != null && (obj instanceof ImageRequest))
        {
            return ((ImageRequest)obj).getFile();
        } else
        {
            return super.getCacheFile(url, obj);
        }
    }

    @Override
    public final String getCacheKey(String url, Object obj)
    {
        if (obj != null && (obj instanceof ImageRequest))
        {
            return ((ImageRequest)obj).getFileName();
        } else
        {
            return super.getCacheKey(url, obj);
        }
    }

    @Override
    public final void onFileDownloaded(String url, Object obj, File file)
    {
        if (obj != null && (obj instanceof ImageRequest))
        {
            ((ImageRequest)obj).onFileSaved(url, file);
        } else
        {
            DownloadLogger downloadlogger = DownloadLogger.getInstance();
            DownloadType downloadtype = DownloadType.IMAGE;
            downloadlogger.logDownloaded(url);
        }
        // Both branches end by telling ObsDownloadHelper that the URL was downloaded.
        ObsDownloadHelper.onDownloaded(url);
    }

    @Override
    public final void onFileCached(String url, Object obj, File file)
    {
        if (obj != null && (obj instanceof ImageRequest))
        {
            ImageRequest imagerequest = (ImageRequest)obj;
            imagerequest.onFileComplete(url, file);
            // For an ImageRequest, the reported location is getCacheFile, which is the request's
            // own getFile value. Requests whose shouldCache is false, such as profile images and
            // group thumbnails, are not reported.
            if (imagerequest.shouldCache())
            {
                DownloadFileTracker.onStored(getCacheFile(url, obj));
                return;
            }
        } else
        {
            // Other extras log the completed file size and report onStored with null.
            DownloadLogger.getInstance().logCompleted(DownloadType.IMAGE, url, file.length());
            DownloadFileTracker.onStored(null);
        }
    }

    @Override
    public final void onError(String url, Object obj, IOException ioexception)
    {
        // ImageRequest extras get only their own onFailed; nothing is logged here for them.
        if (obj != null && (obj instanceof ImageRequest))
        {
            ((ImageRequest)obj).onFailed(url, obj, ioexception);
            return;
        }
        // The message becomes "url:<url>, org:<original message>". For example, url "u" failing
        // with "timeout" gives "url:u, org:timeout", and a null exception is replaced by a new one
        // ending in "org:null".
        if (ioexception == null)
        {
            ioexception = new IOException((new StringBuilder(128)).append("url:").append(url).append(", org:null").toString());
        } else
        {
            ThrowableHelper.setDetailMessage(ioexception, (new StringBuilder(128)).append("url:").append(url).append(", org:").append(ioexception.getMessage()).toString());
        }
        DownloadLogger.getInstance().logFailed(DownloadType.IMAGE, url, ioexception);
    }

    @Override
    public final boolean shouldCache(String url, Object obj)
    {
        // This answers with acceptsUrl, not with the request's shouldCache(), which only
        // onFileCached uses.
        if (obj != null && (obj instanceof ImageRequest))
        {
            return ((ImageRequest)obj).acceptsUrl(url);
        } else
        {
            return super.shouldCache(url, obj);
        }
    }

    @Override
    public final Decoder buildRequest()
    {
        // Each call returns a new decoder bound to this manager.
        return new ThrottledDecoder(this);
    }
}
