package unnamed;

import org.json.JSONObject;

import jp.quatenex.myhome.android.model2.TimelineList;

/**
 * Reads the posts merged under one merge id, in the same page form as ActivityListParser.
 */
public final class MergeActivitiesParser extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject json) {
        return ActivityListParser.fill(new TimelineList(), json);
    }
}
