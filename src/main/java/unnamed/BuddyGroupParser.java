/*
 * Builds a new PrivacyGroup from a group-creation response. The id, member count and member-update
 * stamp come from "gid", "memberCnt" and "memberUpdated", while the name is the one given to the
 * constructor because the response is not read for it. ContactApi.createBuddyGroup passes the name
 * it posted, and any missing key aborts with the JSON exception rethrown unchanged.
 */
package unnamed;

import jp.quatenex.myhome.android.model.PrivacyGroup;

import org.json.JSONObject;

final class BuddyGroupParser extends JsonResponseHandler
{
    final String groupName;
    
    BuddyGroupParser(final String groupName) {
        this.groupName = groupName;
    }
    
    @Override
    public final Object parseResult(final JSONObject jsonObject) {
        try {
            final PrivacyGroup privacyGroup = new PrivacyGroup();
            privacyGroup.id = jsonObject.getLong("gid");
            privacyGroup.name = this.groupName;
            privacyGroup.memberCount = jsonObject.getInt("memberCnt");
            privacyGroup.serverMemberUpdated = jsonObject.getLong("memberUpdated");
            return privacyGroup;
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    
    // Rethrows a checked exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
