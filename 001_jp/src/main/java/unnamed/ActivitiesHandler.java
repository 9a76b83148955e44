package unnamed;

import jp.quatenex.myhome.android.model2.PostList;

import org.json.JSONObject;

/** Reads a page of a home's or the timeline's posts. */
final class ActivitiesHandler extends JsonResponseHandler {

    @Override
    public final Object a(final JSONObject json) {
        return ActivityListParser.fill(new PostList(), json);
    }
}
