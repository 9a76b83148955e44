package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import jp.quatenex.myhome.android.model.NotificationSettings;

/**
 * Reads the timeline notification switches from notiSettings, the list of notiType/noti pairs
 * that an update sends. A type that is not listed stays unset.
 */
public final class NotificationSettingsParser extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject json) {
        final NotificationSettings settings = new NotificationSettings();
        final JSONArray items = json.optJSONArray("notiSettings");
        for (int i = 0; items != null && i < items.length(); i++) {
            final JSONObject item = items.optJSONObject(i);
            if (item == null || !item.has("noti")) {
                continue;
            }
            final Boolean on = Boolean.valueOf(item.optBoolean("noti"));
            final String type = item.optString("notiType");
            if ("ALLOW_NOTI".equals(type)) {
                settings.allowNoti = on;
            } else if ("COMMENT".equals(type)) {
                settings.commentNoti = on;
            } else if ("LIKE".equals(type)) {
                settings.likeNoti = on;
            } else if ("SHARE".equals(type)) {
                settings.shareNoti = on;
            }
        }
        return settings;
    }
}
