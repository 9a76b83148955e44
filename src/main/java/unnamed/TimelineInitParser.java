package unnamed;

import org.json.JSONObject;

/** Reads the timeline settings that initialising the timeline returns: whether new friends see posts ("autoOpen"). */
final class TimelineInitParser extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject json) {
        return Boolean.valueOf(json.optBoolean("autoOpen"));
    }
}
