package unnamed;

import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model2.Like;
import jp.quatenex.myhome.android.model2.PostItem;

import org.json.JSONObject;

/**
 * Reads the user's own like of a post ("like"): its reaction, when it was made and whether the
 * post was shared with it. No like gives null.
 */
final class LikeStatusHandler extends JsonResponseHandler {

    @Override
    public final Object a(final JSONObject json) {
        final Like like = FeedJsonParser.parseLike(json.optJSONObject("like"), false);
        if (like == null) {
            return null;
        }
        final PostItem status = new PostItem(like.likeType != null ? like.likeType : ReactionType.UNDEFINED);
        status.user = like.user;
        status.createdAt = like.updatedTime;
        status.hidden = like.sharedByLike;
        return status;
    }
}
