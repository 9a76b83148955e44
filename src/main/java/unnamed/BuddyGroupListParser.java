package unnamed;

import java.util.ArrayList;

import jp.quatenex.myhome.android.model.GroupSyncResult;
import jp.quatenex.myhome.android.model.PrivacyGroup;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a privacy group sync: the changed groups ("updated", each with gid, name, memberCnt and
 * memberUpdated), the deleted group ids ("deleted") and the server time of the sync
 * ("lastUpdated").
 */
final class BuddyGroupListParser extends JsonResponseHandler {

    @Override
    public final Object parseResult(final JSONObject json) {
        final GroupSyncResult result = new GroupSyncResult();
        result.groups = new ArrayList<PrivacyGroup>();
        final JSONArray updated = json.optJSONArray("updated");
        if (updated != null) {
            for (int i = 0; i < updated.length(); i++) {
                final JSONObject item = updated.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                final PrivacyGroup group = new PrivacyGroup(item.optLong("gid"));
                group.name = item.optString("name", "");
                group.memberCount = item.optInt("memberCnt");
                group.serverMemberUpdated = item.optLong("memberUpdated");
                result.groups.add(group);
            }
        }
        final JSONArray deleted = json.optJSONArray("deleted");
        final int count = deleted != null ? deleted.length() : 0;
        result.deletedGroupIds = new Long[count];
        for (int i = 0; i < count; i++) {
            result.deletedGroupIds[i] = Long.valueOf(deleted.optLong(i));
        }
        result.syncTime = json.optLong("lastUpdated");
        return result;
    }
}
