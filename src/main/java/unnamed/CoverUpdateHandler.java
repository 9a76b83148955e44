package unnamed;

import android.util.Pair;

import jp.quatenex.myhome.android.model2.MediaInfo;

import org.json.JSONObject;

/**
 * Reads the answer to a cover change: the post that announces the new cover ("post") and the
 * home with its new cover photo ("home": homeId, postCount, userInfo and the photo's oid, channel
 * and folder). A missing part is null.
 */
final class CoverUpdateHandler extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject json) {
        return Pair.create(PostJsonParser.parsePost(json.optJSONObject("post")), parseHome(json.optJSONObject("home")));
    }

    /** A home as the home servers give it: homeId, postCount, userInfo and the cover photo; null for none. */
    static MediaInfo parseHome(final JSONObject homeJson) {
        MediaInfo home = null;
        if (homeJson != null) {
            home = new MediaInfo();
            home.name = homeJson.optString("homeId", null);
            home.size = homeJson.optInt("postCount", 0);
            home.creator = FeedJsonParser.parseUser(homeJson.optJSONObject("userInfo"), true);
            home.photo = FeedJsonParser.parseMedia(homeJson, true);
        }
        return home;
    }
}
