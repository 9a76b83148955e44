package unnamed;

import jp.quatenex.myhome.android.model2.PostList;

import org.json.JSONObject;

/** Reads a page of a home's or the timeline's posts, with the home's own info where the reply gives it. */
final class ActivitiesHandler extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject json) {
        PostList list = (PostList) ActivityListParser.fill(new PostList(), json);
        list.home = CoverUpdateHandler.parseHome(json.optJSONObject("home"));
        return list;
    }
}
