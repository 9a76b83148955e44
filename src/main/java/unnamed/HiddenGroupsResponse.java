/*
 * Parses the server's hidden-group list into homeIds, one home ID string per element of the
 * hideGroups array; HiddenGroupsCallback compares these with the local hidden flags.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HiddenGroupsResponse extends BaseSyncResponse {
    public List homeIds;

    public HiddenGroupsResponse() {
        super();
        this.homeIds = new ArrayList();
    }

    @Override
    public final void parseJson(JSONObject json) {
        try {
            // A missing hideGroups key or homeId field throws a JSONException, rethrown unchecked;
            // IDs parsed before it stay in homeIds.
            JSONArray hiddenGroups = json.getJSONArray("hideGroups");
            int count = hiddenGroups.length();
            for(int i = 0; i < count; ++i) {
                this.homeIds.add(hiddenGroups.getJSONObject(i).getString("homeId"));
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
