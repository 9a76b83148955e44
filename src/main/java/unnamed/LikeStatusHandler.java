package unnamed;

import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model2.PostItem;

import org.json.JSONObject;

/**
 * Reads the user's own like of a post ("like"): its reaction, when it was made and whether the
 * post was shared with it. No like gives null.
 */
final class LikeStatusHandler extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject json) {
        final PostItem like = FeedJsonParser.parseLike(json.optJSONObject("like"), false);
        if (like != null && like.kind == null) {
            like.kind = ReactionType.UNDEFINED;
        }
        return like;
    }
}
