/*
 * Parses a news-flag sync response into the next revision and a list of HomeSummary entries;
 * NewFlagsCallback stores the revision and upserts each entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdatedGroupsResponse extends BaseSyncResponse {
    public final List updated;
    public long revision;

    public UpdatedGroupsResponse() {
        super();
        this.updated = new ArrayList();
    }

    @Override
    public final void parseJson(JSONObject json) {
        try {
            // A missing revision or updated key, or a bad entry, stops parsing with a
            // JSONException rethrown unchecked; entries parsed before it remain.
            this.revision = json.getLong("revision");
            JSONArray updatedArray = json.getJSONArray("updated");
            int count = updatedArray.length();
            for(int i = 0; i < count; ++i) {
                this.updated.add(new HomeSummary(updatedArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Lets a checked exception pass through a method that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
