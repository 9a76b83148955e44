/*
 * Writes "memberCnt" and "memberUpdated" from an update response into the PrivacyGroup given to
 * the constructor and returns that same instance, so the caller of ContactApi.updateBuddyGroup
 * sees its own object changed.
 */
package unnamed;

import jp.quatenex.myhome.android.model.PrivacyGroup;

import org.json.JSONObject;

final class BuddyGroupUpdateParser extends JsonResponseHandler
{
    final PrivacyGroup group;
    
    BuddyGroupUpdateParser(final PrivacyGroup group) {
        this.group = group;
    }
    
    @Override
    public final Object parseResult(final JSONObject jsonObject) {
        try {
            // memberCount is assigned before memberUpdated is read, so a response lacking only
            // "memberUpdated" leaves the group with the new count and the old stamp.
            this.group.memberCount = jsonObject.getInt("memberCnt");
            this.group.serverMemberUpdated = jsonObject.getLong("memberUpdated");
            return this.group;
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
