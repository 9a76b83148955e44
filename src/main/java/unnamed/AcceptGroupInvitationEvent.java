/*
 * Handles a notice that a user accepted a group invitation. It checks both operation parameters,
 * drops the cached membership for the group and records the accepting user as a member with the
 * true flag. Only when the current user is an accepted member does it go further: it adds a group
 * chat message if the chat exists locally, and it may post an alert naming the accepter and the
 * group. Display names come from the local contact table first and fall back to a remote contact
 * lookup. Every path that does not throw returns true, including invalid input and the tolerated
 * INVALID_MID or NOT_A_MEMBER errors.
 */
package unnamed;

import org.apache.thrift.TException;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.model.UserProfile;

public final class AcceptGroupInvitationEvent extends ReceiveOperation {

    private final ChatBo groupSettings = new ChatBo();

    /**
     * Constructor.
     */
    public AcceptGroupInvitationEvent() {
        super(OperationType.NOTIFIED_ACCEPT_GROUP_INVITATION);
    }

    @Override
    protected final boolean receive(final Operation operation)
            throws ServiceException, TException {

        final Context context = ApplicationHolder.getApplication();
        final String groupId = operation.param1;
        final String eventRequesterMid = operation.param2;

        // An empty group id or requester mid is logged as invalid and still returns true, so
        // nothing is written for the operation.
        if (StringUtils.isEmpty(groupId)) {
            InvalidMessageLogger.log(operation, "groupId(param1) is null");
            return true;
        }

        if (StringUtils.isEmpty(eventRequesterMid)) {
            InvalidMessageLogger.log(operation, "mid(param2) is null");
            return true;
        }

        // The cached membership is removed before the member row changes, so later lookups do not
        // use the set cached before this acceptance.
        ChatMembershipCache.getInstance().remove(groupId);

        // The member is dated with the operation's creation time rather than the local clock; the
        // true flag is the same one used for accepted members elsewhere.
        GroupDao.upsertMember(groupId, eventRequesterMid, true, operation.createdTime);

        // Only while the user is a member of the group, add a message to the group chat.

        boolean hasGroup = false;
        // With no stored profile, hasGroup stays false, and neither the chat message nor the alert
        // is produced.
        final UserProfile me = ProfileStore.getProfile();
        if (me != null) {
            final SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
            hasGroup = MembershipQuery.isAcceptedMember(db, groupId, me.getMid());
        }

        if (hasGroup) {
            // The message is only added when a local chat for the group already exists; the alert
            // below does not depend on this check.
            if (ChatBo.hasChat(groupId)) {
                final List<String> mids = new ArrayList<String>();
                mids.add(eventRequesterMid);
                try {
                    // No sender is passed, and the accepter is the single affected mid; the
                    // message is dated with the operation's creation time.
                    ChatBo.addChatMessage(ChatType.GROUP, groupId, null, mids, new Date(operation.createdTime));
                }
                catch (final ServiceException e) {
                    final ErrorCode errorCode = e.code;
                    if (errorCode == null) {
                        throw e;
                    }

                    // INVALID_MID and NOT_A_MEMBER end handling with true and skip the alert; a
                    // null code or any other code is rethrown to the caller.
                    switch (errorCode) {
                        case INVALID_MID:
                        case NOT_A_MEMBER:
                            return true;

                        default:
                            throw e;
                    }
                }
            }

            // Display the alert when the operation asks for it.
            if (isAlertEnabled(operation)) {
                // Any exception while building or showing the alert is swallowed, so an alert
                // failure never changes the result.
                try {
                    final GroupInfo groupInfo = GroupDao.findGroup(groupId);

                    // A missing local group row only logs an error, and no alert is shown.
                    if (groupInfo == null) {
                        Log.e("NOTIFIED_ACCEPT_GROUP_INVITATION", "can't get the group info: groupId=" + groupId);
                    } else {
                        String eventRequesterDisplayName;
                        eventRequesterDisplayName = getDisplayName(eventRequesterMid);
                        final String groupName = groupInfo.getName();
                        final String message = context.getResources().getString(R.string.notify_accept_ble_group_invitation,
                                eventRequesterDisplayName, groupName);
                        NotificationUtil.show(new ChatNotification(3, groupId, eventRequesterMid, message));
                    }
                } catch (final Exception e) {
                    // ignore
                }
            }
        }
        return true;
    }

    /**
     * Returns the name to show in the alert: the stored contact's display name when present,
     * otherwise the display name from a remote contact fetch, otherwise an empty string. Service
     * and Thrift errors from the remote fetch are logged and also yield the empty string.
     */
    private static String getDisplayName(final String mid) {
        final SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        final Buddy chat = ContactDao.getContactById(db, mid);
        String displayName = "";

        if (chat == null || chat.getDisplayName() == null) {
            try {
                final AccountManager accMgr = AccountManager.forProtocol(ConnectionType.NORMAL);
                final Contact2 contact = accMgr.getContact(mid);
                if (contact != null) {
                    displayName = contact.displayName;
                }
            }
            catch (final ServiceException ex) {
                Log.e("NOTIFIED_ACCEPT_GROUP_INVITATION", "getDisplayNameOnNotification error. mid=" + mid);
            }
            catch (final TException apiException) {
                Log.e("NOTIFIED_ACCEPT_GROUP_INVITATION", "getDisplayNameOnNotification error. mid=" + mid);
            }
        } else {
            displayName = chat.getDisplayName();
        }

        return displayName;
    }

}
