/*
 * Calls the notification endpoints on the timeline server: fetching the notification list, the
 * badge count and the notification settings, and updating those settings. Each method builds its
 * URL through buildUrl from the timeline base URL, an endpoint path and an optional query string.
 * It then hands the request, a response handler and a fresh ApiListener to the shared ApiClient.
 * The list and settings calls run asynchronously and report through the given ApiCallback3, the
 * settings ones bound to an Activity, while the badge count blocks and returns its value directly.
 */
package unnamed;

import android.app.Activity;

import java.nio.charset.UnsupportedCharsetException;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.quatenex.myhome.android.model.NotificationSettings;

public final class NotificationApi
{
    /**
     * Set to TIMELINE by the static initializer and read by every request in this class.
     */
    private static ServerType serverType;
    
    static {
        NotificationApi.serverType = ServerType.TIMELINE;
    }
    
    public static NotificationResult fetchNotifications(final long after, final ApiCallback3 callback) {
        final QueryParams param = new QueryParams();
        // The revision cursor goes in the query string; the other overload omits it entirely.
        param.put("revision", after);
        final HttpGet request = new HttpGet(buildUrl("/napi/v2/nc/fetch/notifications.json", param.toQueryString()));
        final NotificationListHandler handler = new NotificationListHandler();
        return ApiClient.getInstance().executeAsync(NotificationApi.serverType, request, handler, callback, new ApiListener());
    }
    
    public static NotificationResult fetchNotifications(final ApiCallback3 callback) {
        final HttpGet request = new HttpGet(buildUrl("/napi/v2/nc/fetch/notifications.json", null));
        final NotificationListHandler handler = new NotificationListHandler();
        return ApiClient.getInstance().executeAsync(NotificationApi.serverType, request, handler, callback, new ApiListener());
    }
    
    public static int fetchBadgeCount() throws Exception {
        final HttpGet request = new HttpGet(buildUrl("/napi/v2/nc/badge/count.json", null));
        final JsonFieldHandler handler = new JsonFieldHandler("count", Integer.class, null);
        // Integer.class.cast passes null through, so a null data value would fail with a
        // NullPointerException when unboxed to int.
        return Integer.class.cast(ApiClient.getInstance().execute(NotificationApi.serverType, request, handler, new ApiListener()).data);
    }
    
    public static NotificationResult fetchNotificationSettings(final Activity activity, final ApiCallback3 callback) {
        final HttpGet request = new HttpGet(buildUrl("/napi/v2/nc/notisetting/info.json", null));
        final NotificationSettingsParser handler = new NotificationSettingsParser();
        return ApiClient.getInstance().executeAsyncOnActivity(activity, NotificationApi.serverType, request, handler, callback, new ApiListener());
    }
    
    public static NotificationResult updateNotificationSettings(final Activity activity, final NotificationSettings settings, final ApiCallback3 callback) {
        final JSONObject body = new JSONObject();
        try {
            final JSONArray notiSettingsArray = new JSONArray();
            // Only non-null flags are sent, in the fixed order allow, comment, like, share; with
            // all four null the body carries an empty notiSettings array.
            if (settings.allowNoti != null) {
                final JSONObject allowNotiObject = new JSONObject();
                allowNotiObject.put("notiType", "ALLOW_NOTI");
                allowNotiObject.put("noti", (boolean)settings.allowNoti);
                notiSettingsArray.put(allowNotiObject);
            }
            if (settings.commentNoti != null) {
                final JSONObject commentObject = new JSONObject();
                commentObject.put("notiType", "COMMENT");
                commentObject.put("noti", (boolean)settings.commentNoti);
                notiSettingsArray.put(commentObject);
            }
            if (settings.likeNoti != null) {
                final JSONObject likeObject = new JSONObject();
                likeObject.put("notiType", "LIKE");
                likeObject.put("noti", (boolean)settings.likeNoti);
                notiSettingsArray.put(likeObject);
            }
            if (settings.shareNoti != null) {
                final JSONObject shareObject = new JSONObject();
                shareObject.put("notiType", "SHARE");
                shareObject.put("noti", (boolean)settings.shareNoti);
                notiSettingsArray.put(shareObject);
            }
            body.put("notiSettings", notiSettingsArray);
        }
        catch (JSONException e2) {
            // A JSON failure is only logged, and the request is still sent with whatever body was
            // built so far.
            e2.printStackTrace();
        }
        final HttpPost request = new HttpPost(buildUrl("/napi/v2/nc/notisetting/update.json", null));
        try {
            request.setEntity(new StringEntity(body.toString(), "UTF-8"));
        }
        catch (UnsupportedCharsetException e3) {
            // If this is thrown, the POST goes out with no entity.
            e3.printStackTrace();
        }
        final NotificationSettingsWriter handler = new NotificationSettingsWriter();
        return ApiClient.getInstance().executeAsyncOnActivity(activity, NotificationApi.serverType, request, handler, callback, new ApiListener());
    }
    
    private static final String buildUrl(final String path, final String param) {
        final StringBuilder url = StringBuilderPool.getInstance().acquire();
        ServerConfig.getInstance();
        // A null param contributes nothing, so the URL is just the base plus the path.
        url.append(ServerConfig.getTimelineUrl()).append(path).append((param == null) ? "" : param);
        final String string = url.toString();
        // The string is taken before the builder returns to the pool, since the pool may hand the
        // same builder out again.
        StringBuilderPool.getInstance().release(url);
        return string;
    }
}
