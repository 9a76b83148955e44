/*
 * Processes a notice that a member accepted a group invitation. It checks that param1, the group
 * id, and param2, the member mid, are present, clears the group's membership cache entry and
 * ensures a membership row for the member. When the current user is an accepted member of that
 * group, it adds a chat message for the member if a chat exists. If alerts are enabled for the
 * message, it also enqueues a push notice naming the member.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.UserProfile;
import org.apache.thrift.TException;



public final class NotifiedAcceptGroupInvitationHandler extends ReceiveOperation {
    private final ChatBo groupDao;

    public NotifiedAcceptGroupInvitationHandler() {
        super(OperationType.NOTIFIED_ACCEPT_GROUP_INVITATION);
        groupDao = new ChatBo();
    }

    @Override
    protected final boolean receive(Operation message) throws ServiceException {

        Context context = ApplicationHolder.getApplication();
        String groupId = message.param1;
        String mid = message.param2;
        // Missing values are logged, and the message is still consumed with true.
        if (StringUtils.isEmpty(groupId)) {
            InvalidMessageLogger.log(message, "groupId(param1) is null");
        } else if (StringUtils.isEmpty(mid)) {
            InvalidMessageLogger.log(message, "mid(param2) is null");
        } else {
            ChatMembershipCache.getInstance().remove(groupId);

            // Stored before the current user's own membership is checked, so the member is saved
            // even when no chat message or alert follows.
            GroupDatabase.ensureMembership(groupId, mid, true, message.createdTime);

            UserProfile user = AccountManager.getCurrentUser();

            boolean notified = false;
            if(user != null ) {
                SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
                notified = MembershipQuery.isAcceptedMember(db,groupId,user.getMid());
            }

            if (notified) {
                if (ChatBo.hasChat(groupId)) {
                    List members = new ArrayList();
                    members.add(mid);
                    try {
                        ChatBo.addChatMessage(ChatType.GROUP, groupId, null, members, new Date(message.createdTime));
                    } catch (ServiceException e) {
                        // INVALID_MID and NOT_A_MEMBER end processing with true and no alert; any
                        // other code, or a null one, is rethrown to the caller of receive.
                        ErrorCode errorType = e.code;
                        if (errorType != null) {
                            switch (errorType) {
                                case INVALID_MID:
                                case NOT_A_MEMBER:
                                    return true;
                                default:
                                    break;
                            }
                        }
                        throw e;
                    }
                }

                // An exception while building or enqueuing the alert is caught and dropped, so it
                // does not fail the message.
                if (isAlertEnabled(message)) {
                    try {
                        BuddyEntry group = GroupDatabase.getGroup(groupId);
                        if (group == null) {
                            Log.e("NOTIFIED_ACCEPT_GROUP_INVITATION", "can't get the group info: groupId=" + groupId);
                        } else {
                            String displayName = getDisplayName(mid);
                            String thumbnailUrl = group.getThumbnailUrl();
                            Resources resources = context.getResources();
                            // The string resource is formatted with the member's display name and
                            // the group's thumbnail URL as its two arguments.
                            String content = resources.getString(2131167179,
                                    new Object[]{displayName, thumbnailUrl});
                            PushMessage post = new PushMessage(3, groupId, mid, content);
                            PushNotificationManager.enqueue(post);
                        }
                    } catch (Exception e) {
                    }
                }

            }

        }
        return true;
    }

    /**
     * Looks up a name for a mid: the local friend's family name when present, else the display
     * name fetched from the server on the NORMAL connection. Server errors are logged and the
     * empty default is returned, as it is when the server returns no contact.
     */
    private static String getDisplayName(String mid) {
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        String displayName = "";
        Buddy contact = ContactDao.getFriendById(db, mid);

        if ((contact != null) && (contact.getFamilyName() != null))
            displayName = contact.getFamilyName();
        else
            try {
                Contact2 contact2 = ConnectionManager.getConnection(ConnectionType.NORMAL).getContactByMid(mid);
                if (contact2 != null)
                    displayName = contact2.displayName;
            }
            catch (ServiceException e) {
                Log.e("NOTIFIED_ACCEPT_GROUP_INVITATION", "getDisplayNameOnNotification error. mid=" + mid);
            }
            catch (TException e) {
                Log.e("NOTIFIED_ACCEPT_GROUP_INVITATION", "getDisplayNameOnNotification error. mid=" + mid);
            }

        return displayName;
    }
}
