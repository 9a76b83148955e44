package unnamed;

import org.json.JSONObject;

/** Reads the comment that the server created ("comment"). */
final class CommentCreateHandler extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject json) {
        return FeedJsonParser.parseComment(json.optJSONObject("comment"));
    }
}
