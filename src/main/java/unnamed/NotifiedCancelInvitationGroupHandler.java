/*
 * Processes a cancelled group invitation. param1 is the group, param2 is the mid passed to the
 * leave event and param3 is the list of cancelled mids. If the current user is among them, the
 * whole group is deleted locally; otherwise only those members' rows are removed.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import java.util.Date;
import java.util.List;
import jp.quatenex.line.barato.model.UserProfile;



public final class NotifiedCancelInvitationGroupHandler extends ReceiveOperation {
    private final GroupDao cancelDao;
    private final ChatBo groupDao;

    public NotifiedCancelInvitationGroupHandler() {
        super(OperationType.NOTIFIED_CANCEL_INVITATION_GROUP);
        cancelDao = new GroupDao();
        groupDao = new ChatBo();
    }

    @Override
    protected final boolean receive(Operation arg) {
        UserProfile user = AccountManager.getCurrentUser();
        String myMid = user.getMid();

        String groupId = arg.param1;
        String inviterMid = arg.param2;
        String canceledMidsString = arg.param3;
        boolean shouldDeleteGroup = false;

        // Both missing cases are logged and the message still returns true.
        if (StringUtils.isEmpty(groupId)) {
            InvalidMessageLogger.log(arg, "groupId(param1) is null");
        } else if (StringUtils.isEmpty(canceledMidsString)) {
            InvalidMessageLogger.log(arg, "canceledMids(param3) is null");
        } else {
            List<String> mids = splitIds(canceledMidsString);
            // E.g. param3 lists a and b and the current user's mid is b: the whole group is
            // deleted, rather than only the rows for a and b.
            shouldDeleteGroup = mids.contains(myMid);
            if (shouldDeleteGroup) {
                LeaveGroupHandler.deleteGroup(groupId);
            } else {
                for (String mid : mids) {
                    GroupDao.deleteMembership(groupId, mid);
                }
            }

            user = AccountManager.getCurrentUser();
            boolean notified = false;
            if (user != null) {
                SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
                notified = MembershipQuery.isAcceptedMember(db, groupId, user.getMid());
            }

            // A leave event is added to the chat only when the current user is an accepted member
            // and a chat for the group exists.
            if (notified && ChatBo.hasChat(groupId)) {
                ChatBo.recordLeaveEvent(groupId, inviterMid, mids, new Date(arg.createdTime));
            }
        }
        return true;
    }
}
