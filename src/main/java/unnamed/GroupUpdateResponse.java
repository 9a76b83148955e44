/*
 * Holds the result of an incremental group sync: a new revision, a fetch mode, and lists of
 * updated and deleted groups. Each list entry is a Pair of groupId and userMid strings.
 * HomeGroupManager.syncGroups reads these fields after parseJson; it stores the revision and, when
 * isFetchAll is true, clears local groups before applying updates.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupUpdateResponse extends BaseSyncResponse {
    public final List updated;
    public final List deleted;
    public long revision;
    private String fetchMode;

    public GroupUpdateResponse() {
        super();
        this.updated = new ArrayList();
        this.deleted = new ArrayList();
    }

    public final boolean isFetchAll() {
        // True only when fetchMode is exactly "ALL"; null or any other mode gives false.
        return this.fetchMode == null || !this.fetchMode.equals("ALL") ? false : true;
    }

    @Override
    public final void parseJson(JSONObject json) {
        // Every key is read with a throwing getter, so a missing field stops parsing with a
        // JSONException rethrown unchecked. Entries already added stay in the lists.
        try {
            this.revision = json.getLong("revision");
            this.fetchMode = json.getString("fetchMode");
            JSONArray jsonArray = json.getJSONArray("updated");
            int size = jsonArray.length();
            for(int i = 0; i < size; ++i) {
                // Both groupId and userMid must be present as strings in each element.
                this.updated.add(new Pair<Object, Object>(jsonArray.getJSONObject(i).getString("groupId"), jsonArray.getJSONObject(i).getString("userMid")));
            }

            jsonArray = json.getJSONArray("deleted");
            size = jsonArray.length();
            for(int i = 0; i < size; ++i) {
                this.deleted.add(new Pair<Object, Object>(jsonArray.getJSONObject(i).getString("groupId"), jsonArray.getJSONObject(i).getString("userMid")));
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
