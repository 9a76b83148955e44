/*
 * Describes the album service for requests: a base URL from CafeInitializer.albumServer, a MYHOME
 * CDN type, and a set of identifying headers added either to a request or to a header map. The
 * no-argument constructor takes the home id from AppFacade. The one-argument form falls back to
 * AppFacade only when given null or an empty string. The two-argument form stores both values as
 * given, even when null. The channel token is read once at construction, while the user id and
 * language tag are read on each call.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;

import org.apache.http.client.methods.HttpUriRequest;

import jp.quatenex.linecafe.android.helper.AppFacade;

public final class AlbumServiceType
    implements ServiceType
{
    public String channelToken;
    public String homeId;
    public String albumId;

    public AlbumServiceType()
    {
        channelToken = AppFacade.getHomePage();
        homeId = AppFacade.getCafeId();
    }

    public AlbumServiceType(String homeId_)
    {
        channelToken = AppFacade.getHomePage();
        if (TextUtils.isEmpty(homeId_))
        {
            homeId = AppFacade.getCafeId();
        }
        else
        {
            homeId = homeId_;
        }
    }

    public AlbumServiceType(String homeId_, String albumId_)
    {
        channelToken = AppFacade.getHomePage();
        homeId = homeId_;
        albumId = albumId_;
    }

    @Override
    public final String getBaseUrl()
    {
        return CafeInitializer.albumServer.getUrl();
    }

    @Override
    public final void addServiceHeader(HttpUriRequest request)
    {
        new StringBuilder("[AlbumServiceType] addServiceHeader : homeId=").append(homeId);
        TraceLog.trace();
        request.addHeader("X-Line-ChannelToken", channelToken);
        request.addHeader("User-Agent", AppFacade.getAppIdentifier());
        AppFacade.getAid();
        request.addHeader("X-Line-Mid", ChatRoomBuilder.getMyUserId());
        request.addHeader("Accept-Language", AppHelper.getLanguageTag());
        // The album header is added only when an album id was given. addHeaderMap() never adds it.
        if(albumId != null)
            request.addHeader("X-Line-Album", albumId);
    }

    @Override
    public final void addHeaderMap(HashMap hashmap)
    {
        new StringBuilder("[CafeServiceType] addHeaderMap : homeId=").append(homeId);
        TraceLog.trace();
        hashmap.put("X-Line-ChannelToken", channelToken);
        hashmap.put("User-Agent", AppFacade.getAppIdentifier());
        AppFacade.getAid();
        hashmap.put("X-Line-Mid", ChatRoomBuilder.getMyUserId());
        hashmap.put("Accept-Language", AppHelper.getLanguageTag());
    }

    @Override
    public final CdnType getCdnType()
    {
        return CdnType.MYHOME;
    }
}
