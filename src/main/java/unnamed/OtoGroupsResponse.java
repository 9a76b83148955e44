/*
 * Parses the full initial load used by HomeGroupManager.initialize. Three sections are read in
 * order. otoGroups gives the group revision and groupId/userMid pairs, hideGroups gives hidden
 * home IDs, and groupNews gives the news revision and HomeSummary entries. Each list starts empty
 * and is filled only here.
 */
package unnamed;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtoGroupsResponse extends BaseSyncResponse {
    public final List groupPairs;
    public final List hiddenGroupIds;
    public final List groupNews;
    public long revision;
    public long newsRevision;

    public OtoGroupsResponse() {
        super();
        this.groupPairs = new ArrayList();
        this.hiddenGroupIds = new ArrayList();
        this.groupNews = new ArrayList();
    }

    @Override
    public final void parseJson(JSONObject json) {
        try {
            // Every key uses a throwing getter. A missing section stops parsing with a
            // JSONException rethrown unchecked, leaving earlier sections filled and later ones
            // empty.
            JSONObject section = json.getJSONObject("otoGroups");
            this.revision = section.getLong("revision");
            JSONArray groups = section.getJSONArray("groups");
            int count = groups.length();
            int i;
            for(i = 0; i < count; ++i) {
                JSONObject group = groups.getJSONObject(i);
                this.groupPairs.add(new Pair<Object, Object>(group.getString("groupId"), group.getString("userMid")));
            }

            // Unlike the other two sections, hideGroups carries no revision.
            JSONArray hiddenGroups = json.getJSONObject("hideGroups").getJSONArray("groups");
            count = hiddenGroups.length();
            for(i = 0; i < count; ++i) {
                this.hiddenGroupIds.add(hiddenGroups.getJSONObject(i).getString("homeId"));
            }

            section = json.getJSONObject("groupNews");
            this.newsRevision = section.getLong("revision");
            groups = section.getJSONArray("groups");
            count = groups.length();
            for(i = 0; i < count; ++i) {
                this.groupNews.add(new HomeSummary(groups.getJSONObject(i)));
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
