/*
 * Calls the home API for user popups, talk rooms, language changes and video-view logs. Each
 * method builds a URL with MyHomeRequests.buildUrl for ServerType.HOMEAPI and runs it through the
 * ApiClient singleton. The popup and talk-room lookups return the parsed object and, through
 * @SneakyThrows, let checked exceptions escape undeclared. The language notice and the video logs
 * swallow every failure.
 */
package unnamed;

import java.util.Locale;

import jp.quatenex.myhome.android.model.HomeSummary;
import jp.quatenex.myhome.android.model.TalkRoom;

import org.apache.http.client.methods.HttpGet;

import lombok.SneakyThrows;

public final class HomeUserService {
    private static String logTag;
    
    static {
        HomeUserService.logTag = "HomeUserDAO";
    }
    
    @SneakyThrows
    public static HomeSummary getUserPopup(final String userMid, final boolean detail) {
        // Rejected before any request is built, unlike getTalkRoom, which sends its id unchecked.
        if (StringUtils.isEmpty(userMid)) {
            throw new IllegalArgumentException("mid is empty.");
        }
        final QueryParams with = new QueryParams().put("userMid", userMid);
        final ServerType homeapi = ServerType.HOMEAPI;
        String path;
        // detail selects getDetail.json over get.json; both parse through ProfilePopupHandler.
        if (detail) {
            path = "/api/v1/userpopup/getDetail.json";
        }
        else {
            path = "/api/v1/userpopup/get.json";
        }
        // The parsed result is cast to HomeSummary, which ProfilePopupHandler produces.
        return (HomeSummary)ApiClient.getInstance().executeWithCallback(homeapi, new HttpGet(MyHomeRequests.buildUrl(homeapi, path, with)), new ProfilePopupHandler(), new ApiListener(), null);
    }
    
    @SneakyThrows
    public static TalkRoom getTalkRoom(final String value) {
        final QueryParams with = new QueryParams().put("userMid", value);
        final ServerType homeapi = ServerType.HOMEAPI;
        return (TalkRoom)ApiClient.getInstance().executeWithCallback(homeapi, new HttpGet(MyHomeRequests.buildUrl(homeapi, "/api/v1/talkroom/get.json", with)), new TalkRoomParser(), new ApiListener(), null);
    }
    
    public static void notifyLanguageChanged() {
        final ServerType homeapi = ServerType.HOMEAPI;
        final HttpGet httpGet = new HttpGet(MyHomeRequests.buildUrl(homeapi, "/api/v1/user/changedLanguage.json", null));
        try {
            ApiClient.getInstance().execute(homeapi, httpGet, new VoidResponseHandler(), new ApiListener());
        }
        catch (Exception ex) {
            // failures are ignored
        }
    }
    
    public static void logHomeVideo(final String writerMid, final String vid, final String postId, final int duration, final int time) {
        sendVideoLog("/api/v1/log/homeVideo.json", writerMid, vid, postId, duration, time);
    }
    
    public static void logTalkVideo(final String writerMid, final String vid, final int duration, final int time) {
        // Talk videos have no post id, so null is passed and sendVideoLog leaves "postId" out of
        // the query.
        sendVideoLog("/api/v1/log/talkVideo.json", writerMid, vid, null, duration, time);
    }
    
    private static void sendVideoLog(final String path, final String writerMid, final String vid, final String postId, final int duration, final int time) {
        // A null writer or video id drops the log silently, before any request is built.
        if (writerMid == null || vid == null) {
            return;
        }
        try {
            final QueryParams queryParams = new QueryParams();
            queryParams.put("writerMid", writerMid);
            queryParams.put("vid", vid);
            if (postId != null) {
                queryParams.put("postId", postId);
            }
            queryParams.put("time", time);
            queryParams.put("duration", duration);
            final HttpGet httpGet = new HttpGet(MyHomeRequests.buildUrl(ServerType.HOMEAPI, path, queryParams));
            // setHeader replaces any existing "X-Line-Mid", while the other three headers are
            // appended with addHeader.
            httpGet.setHeader("X-Line-Mid", AppHelper.getCurrentMid());
            httpGet.addHeader("X-Line-Application", DeviceInfo.getDefaultAppInfo());
            httpGet.addHeader("x-lal", Locale.getDefault().toString());
            httpGet.addHeader("User-Agent", DeviceInfo.getPackageVersion());
            // Passes null as the last argument, as the other executeWithCallback calls here do;
            // any exception, including one thrown while building the URL or headers, ends in the
            // empty catch.
            ApiClient.getInstance().executeWithCallback(ServerType.HOMEAPI, httpGet, new VoidResponseHandler(), new ApiListener(false, false), null);
        }
        catch (Throwable ex) {
            // video logging is best effort
        }
    }
}
