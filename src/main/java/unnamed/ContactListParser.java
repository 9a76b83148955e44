package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads the mids of a contact list (blocked or hidden users) from "contactIds". */
final class ContactListParser extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject json) {
        final List<String> mids = new ArrayList<String>();
        final JSONArray ids = json.optJSONArray("contactIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                final String mid = ids.optString(i, null);
                if (StringUtils.isNotEmpty(mid)) {
                    mids.add(mid);
                }
            }
        }
        return mids;
    }
}
