package unnamed;

import java.util.ArrayList;

import jp.quatenex.myhome.android.model.HomeSummary;
import jp.quatenex.myhome.android.model.PostEntry;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads the timeline's status: one HomeSummary a home ("homes") under its homeId, in the server's order. */
final class TimelineInfoParser extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject json) {
        final ArrayList<PostEntry> list = new ArrayList<PostEntry>();
        final JSONArray homes = json.optJSONArray("homes");
        if (homes != null) {
            for (int i = 0; i < homes.length(); i++) {
                final JSONObject home = homes.optJSONObject(i);
                if (home != null) {
                    list.add(new PostEntry(home.optString("homeId", null), new HomeSummary(home)));
                }
            }
        }
        return list;
    }
}
