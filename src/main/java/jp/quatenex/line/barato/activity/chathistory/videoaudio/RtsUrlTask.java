/*
 * Fetches RTS info for a media object in the background. It first gets a token for the service
 * type given to the constructor, then builds an RTS URL from the first request and asks
 * ObsDownloader for the info. Every outcome comes back in one RtsResult: token in url, response in
 * result, failure in error; only an empty request array yields null.
 */
package jp.quatenex.line.barato.activity.chathistory.videoaudio;

import android.os.AsyncTask;

import java.io.IOException;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.common.access.AppId;
import jp.quatenex.line.barato.obs.net.ObjectType;
import jp.quatenex.line.barato.obs.net.ObsDownloader;
import jp.quatenex.line.barato.obs.net.ObsRequest;
import jp.quatenex.line.barato.obs.net.ObsRequestHeaders;
import jp.quatenex.line.barato.obs.service.ObsObjectKind;
import jp.quatenex.line.barato.obs.service.ObsUrlBuilder;
import unnamed.AccessTokenRequest;
import unnamed.ChannelCache;
import unnamed.ConnectionManager;
import unnamed.ConnectionType;
import unnamed.ContentType;
import unnamed.NeloReporter;
import unnamed.AuthTokenResult;

public class RtsUrlTask extends AsyncTask<RtsRequest, Integer, RtsResult>
{
    public RtsUrlTask(ServiceType source)
    {
        this.source = source;
    }

    @Override
    protected RtsResult doInBackground(RtsRequest... params)
    {
        return requestRtsUrl(params);
    }

    private RtsResult requestRtsUrl(RtsRequest... params)
    {
        RtsResult result = null;
        String url = null;
        String accessToken = null;

        ContentType cnType;

        if (params.length <= 0)
        {
            return result;
        }

        result = new RtsResult(this);

        result.url = null;
        result.result = null;
        result.error = null;

        // LINE sources obtain an access token from the connection; failure returns at once with
        // url null and the error set, so no request is sent.
        if (source == ServiceType.LINE)
        {
            try
            {
                result.url = ConnectionManager.getConnection().acquireAccessToken(AccessTokenRequest.OBS_VIDEO);
            }
            catch (Exception e)
            {
                result.url = null;
                result.error = e;
                return result;
            }
        }
        else
        {
            // Other sources ask the channel cache for an auth token; a null token stops here with
            // the cache's error.
            AuthTokenResult urlResult = ChannelCache.getInstance().requestAuthToken(source);
            result.url = urlResult.token;
            if (result.url == null)
            {
                result.error = urlResult.error;
                return result;
            }

            // Only MYHOME and CAFE add the HOME channel token to the request headers; for all
            // other sources the header token stays null.
            if (source == ServiceType.MYHOME || source == ServiceType.CAFE)
            {
                accessToken = ChannelCache.getInstance().getChannelToken(AppId.HOME);
            }
        }

        cnType = ContentType.fromValue(params[0].contentType);
        ObjectType objType;
        // VIDEO and AUDIO map to matching object types; any other content type is requested as an
        // image.
        switch (cnType)
        {
        case VIDEO:
            objType = ObjectType.OBJECTTYPE_VIDEO;
            break;
        case AUDIO:
            objType = ObjectType.OBJECTTYPE_AUDIO;
            break;
        default:
            objType = ObjectType.OBJECTTYPE_IMAGE;
            break;
        }

        String language = ApplicationHolder.getApplication().getApplicationContext().getResources().getConfiguration().locale.getLanguage();
        ObsRequest obsRequest = new ObsRequest().setOid(params[0].oid).setType(objType).setLang(language);
        try
        {
            url = ObsUrlBuilder.buildUrl(ObsObjectKind.RTS_URL, params[0].serviceName, params[0].objectPath, null);
            url = ObsUrlBuilder.appendKey(url, params[0].urlParams);
            result.result = ObsDownloader.requestRtsInfo(url, obsRequest, ObsRequestHeaders.create(accessToken, false));
        }
        catch (Exception e)
        {
            // A failure while building the URL or downloading is logged with the URL reached so
            // far (null if the first build step threw) and stored as the error, while the token
            // stays in url.
            NeloReporter.logWarning(e, "RequestRTSUrl", "NELO Report > crash in okhttp, url=" + url, "RequestRTSUrl.doInBackground");
            result.error = e;
        }
        return result;
    }

    private ServiceType source;
}
