/*
 * Handles removing members from a group, whether this client sends the kickout or the server
 * reports one. Both paths delete each kicked mid's membership through kickoutMembers. A reported
 * kickout also records a kickout event in the chat when the current user is an accepted member and
 * a chat for the group exists.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Date;
import java.util.List;

import jp.quatenex.line.barato.model.UserProfile;

public final class KickoutFromGroupHandler extends RequestReceiveOperation {

    private static final ChatBo chatStore;

    String groupId;
    List mids;

    static {
        chatStore = new ChatBo();
    }

    public KickoutFromGroupHandler()
    {
        super(OperationType.KICKOUT_FROM_GROUP, false);
    }

    public KickoutFromGroupHandler(String groupId, List mids, ResultCallback4 callback)
    {
        super(OperationType.KICKOUT_FROM_GROUP, callback);
        this.groupId = groupId;
        this.mids = mids;
    }

    @Override
    protected final void execute2(int param)
    {
        ConnectionManager.getConnection().kickoutFromGroup(getReqSeq(), groupId, mids, new KickoutFromGroupCallback(this));
    }

    public static final String getGroupId(Operation message) {
        return message.param1;
    }

    @Override
    protected final boolean receive(Operation message)
    {
        String groupId = message.param1;
        List receipents = splitIds(message.param2);
        // A message that lists no mids changes nothing.
        if ((receipents != null) && (receipents.size() > 0)) {
            kickoutMembers(groupId, receipents);
            UserProfile user = AccountManager.getCurrentUser();
            boolean predicate = false;
            if (user != null) {
                SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
                // user is non-null whenever predicate is true, so getMid below is only called with
                // a user.
                predicate = MembershipQuery.isAcceptedMember(db, groupId, user.getMid());
            }
            if ((predicate) &&
                    (ChatBo.hasChat(groupId))) {
                ChatBo.recordKickoutEvent(groupId, user.getMid(), receipents, new Date(message.createdTime));
            }
        }
        return true;
    }

    static void kickoutMembers(String groupId, List mids)
    {
        // mids must be non-null. A failure for one mid is logged and the loop goes on, so the rest
        // are still removed; the cache entry is cleared only after a delete succeeds.
        for (int i = 0; i < mids.size(); i++) {
            String mid = (String) mids.get(i);
            try {
                GroupDatabase.deleteMemberships(groupId, mid);

                ChatMembershipCache.getInstance().remove(groupId);
            } catch (Exception e) {
                Log.e("KICKOUT_FROM_GROUP", "failed delete group member.(groupId=" + groupId + ",mid=" + mid + ")");
            }
        }
    }
}
