/*
 * Handles inviting members into a group, both when this client sends the request and when the
 * server reports an invite. Sent requests go out through execute2, and the callback calls
 * inviteMembers on success; reported invites go through receive. Both paths write one membership
 * row per invited mid through insertInvitations. receive also adds a chat message id when the
 * current user is an accepted member and a chat for the group exists.
 */
package unnamed;

import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.model.UserProfile;

/**
 * The no-argument constructor passes false to the base class; the three-argument one passes the
 * callback and the request data used by execute2.
 */
public final class InviteIntoGroupHandler extends RequestReceiveOperation {

    private final ChatBo invitationDao;
    /**
     * Guards inviteMembers so that a request instance inserts its rows at most once.
     */
    private final AtomicBoolean inviting;
    /**
     * Read by InviteIntoGroupCallback; set only by the three-argument constructor, null otherwise.
     */
    List mids;
    String groupId;

    public InviteIntoGroupHandler()
    {
        super(OperationType.INVITE_INTO_GROUP, false);
        invitationDao = new ChatBo();
        inviting = new AtomicBoolean(false);
    }

    public InviteIntoGroupHandler(String groupId, List mids, ResultCallback4 callback)
    {
        super(OperationType.INVITE_INTO_GROUP, callback);
        invitationDao = new ChatBo();
        inviting = new AtomicBoolean(false);
        this.groupId = groupId;
        this.mids = mids;
    }

    @Override
    protected final void execute2(int param)
    {
        ConnectionManager.getConnection().inviteIntoGroup(getReqSeq(), groupId, mids, new InviteIntoGroupCallback(this));
    }

    public static final String getGroupId(Operation message) {
        return message.param1;
    }

    @Override
    protected final boolean receive(Operation message)
    {
        String groupId = message.param1;
        List receipents = splitIds(message.param2);
        // Existing rows are updated here, with update set to true, so a repeated notice moves each
        // membership's created time to this message's time.
        if ((groupId != null) && (receipents != null) && (receipents.size() > 0)) {
            insertInvitations(groupId, receipents, message.createdTime, true);
        }

        UserProfile user = AccountManager.getCurrentUser();
        boolean notified = false;
        if (user != null)
        {
            SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
            notified = MembershipQuery.isAcceptedMember(db, groupId,user.getMid());
        }
        // user is non-null whenever notified is true, so getMid below is only called with a user.
        if ((notified) &&
                (ChatBo.hasChat(groupId))) {
            ChatBo.addChatMessageId(groupId, user.getMid(), receipents, new Date(message.createdTime));
        }
        return true;
    }

    final void inviteMembers(String groupId, List mids, long createdTime)
    {
        // getAndSet returns the old value: the first call on a request instance sees false and
        // inserts, later calls see true and skip; non-request instances always insert.
        if (!(isRequestInstance()) || (!(this.inviting.getAndSet(true))))
            insertInvitations(groupId, mids, createdTime, false);
    }

    private static void insertInvitations(String groupId, List mids, long createdTime, boolean update)
    {
        if (mids != null && mids.size() > 0 ) {
            Iterator iterator = mids.iterator();
            while (iterator.hasNext()) {
                String mid = (String) iterator.next();
                try {
                    GroupDatabase.insertMembership(groupId, mid, createdTime);
                } catch (SQLiteConstraintException e) {
                    if (update) {
                        GroupDatabase.updateMembershipCreatedTime(groupId, mid, createdTime);
                    }
                } catch (SQLException e) {
                    Log.w("INVITE_INTO_GROUP", "failed INVITE_INTO_ROOM. groupId=" + groupId + ",mid=" + mid, e);
                }
            }
        }
    }
}
