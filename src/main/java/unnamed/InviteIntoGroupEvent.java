/*
 * Handles a notice that one or more users were invited into a group. After validating the three
 * parameters, it fetches the group from the server and fills in what is missing locally. For a
 * group already stored, it fetches unsaved contacts and records the invitees as members with the
 * false flag. For an unknown group, it inserts the group as RECOMMENDED with its inviter, members
 * and invitees. It then adds a chat message when the current user is an accepted member with an
 * existing chat. It alerts the current user when they are among the invitees.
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

public final class InviteIntoGroupEvent extends ReceiveOperation {

    private final ChatBo groupSyncer = new ChatBo();

    /**
     * Constructor.
     */
    public InviteIntoGroupEvent() {
        super(OperationType.NOTIFIED_INVITE_INTO_GROUP);
    }

    @Override
    protected final boolean receive(final Operation operation) throws ServiceException, TException {

        final Context context = ApplicationHolder.getApplication();
        final String groupMid = operation.param1;
        final String eventRequesterAndInviterMid = operation.param2;
        final String newMemberMidsCommaSeparated = operation.param3;
        // param3 is split before validation; the empty check below tests the raw string, and later
        // branches guard against a null list.
        final List<String> newMemberMids = splitIds(newMemberMidsCommaSeparated);

        if (StringUtils.isEmpty(groupMid)) {
            InvalidMessageLogger.log(operation, "groupId(param1) is null");
            return true;
        }

        if (StringUtils.isEmpty(eventRequesterAndInviterMid)) {
            InvalidMessageLogger.log(operation, "fromMid(param2) is null");
            return true;
        }

        if (StringUtils.isEmpty(newMemberMidsCommaSeparated)) {
            InvalidMessageLogger.log(operation, "invitees(param3) is null");
            return true;
        }

        // Whether the group is already stored picks the server call, fetchGroup for a known group
        // and getGroup for an unknown one, and later decides which local data is written.
        final GroupInfo oldGroup = GroupDao.findGroup(groupMid);
        boolean exists = oldGroup != null;

        final Group loginUserOrSpecialUserGroup;
        try {
            if (exists) {
                loginUserOrSpecialUserGroup = AccountManager.getInstance().fetchGroup(groupMid);
                exists = true;
            }
            else {
                loginUserOrSpecialUserGroup = AccountManager.getInstance().getGroup(groupMid);
            }
        }
        catch (final ServiceException e) {
            final ErrorCode errorCode = e.code;
            if (errorCode == null) {
                throw e;
            }

            // INVALID_MID and NOT_A_MEMBER end handling with true before anything is written; a
            // null code or any other code propagates.
            switch (errorCode) {
                case INVALID_MID:
                case NOT_A_MEMBER:
                    return true;

                default:
                    throw e;
            }
        }

        // A null group from the server logs an error and stops here with true.
        if (loginUserOrSpecialUserGroup == null) {
            Log.e("NOTIFIED_INVITE_INTO_GROUP", "can't get the group info: groupId=" + groupMid);
            return true;
        }

        final SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);

        final String eventRequesterDisplayName;
        Contact2 eventRequester = null;

        // exists is false exactly when oldGroup is null, so this branch runs for every stored
        // group with a non-null invitee list.
        if (oldGroup != null && newMemberMids != null && exists) {

            // Collects the invitees and the inviter that lack a local contact row, so they can be
            // fetched in a single getContacts call.
            final List<String> requiredContactMids = new ArrayList<String>();
            for (final String mid : newMemberMids) {
                if (!ContactDao.hasContact(db, mid)) {
                    requiredContactMids.add(mid);
                }
            }

            if (!ContactDao.hasContact(db, eventRequesterAndInviterMid)) {
                requiredContactMids.add(eventRequesterAndInviterMid);
            }

            if (requiredContactMids.size() > 0) {
                final List<Contact2> contacts;
                try {
                    final AccountManager accMgr = AccountManager.getInstance();
                    contacts = accMgr.getContacts(requiredContactMids);
                }
                catch (final ServiceException e) {
                    throw e;
                }

                // A null list aborts after logging, before any invitee is recorded as a member.
                if (contacts == null) {
                    Log.e("NOTIFIED_INVITE_INTO_GROUP", "can't get contacts of the group: groupId=" + groupMid);
                    return true;
                }

                for (final Contact2 contact : contacts) {
                    saveContact(contact);
                }
            }

            // Every invitee is recorded with the false member flag, dated with the local clock
            // rather than the operation's creation time.
            for (final String mid : newMemberMids) {
                GroupDao.upsertMember(groupMid, mid, false, new Date().getTime());
            }
        }

        // The inviter's name prefers the local contact row, which the branch above may have just
        // saved. Otherwise it comes from a remote fetch, where INVALID_MID leaves the contact
        // null. The localized inviter string is the last fallback.
        final Buddy eventRequesterChat = ContactDao.getContactById(db, eventRequesterAndInviterMid);
        if (eventRequesterChat != null) {
            eventRequesterDisplayName = eventRequesterChat.getDisplayName();
        }
        else {
            try {
                eventRequester = AccountManager.getInstance().getContact(eventRequesterAndInviterMid);
            }
            catch (final ServiceException e) {
                if (e.code != ErrorCode.INVALID_MID) {
                    throw e;
                }
            }

            if (eventRequester != null) {
                eventRequesterDisplayName = eventRequester.displayName;
            }
            else {
                eventRequesterDisplayName = context.getString(R.string.inviter);
            }
        }

        // For an unknown group the whole group is inserted with the remotely fetched inviter,
        // which is null whenever the name came from a local row.
        if (oldGroup == null) {
            saveGroupMembers(loginUserOrSpecialUserGroup, eventRequesterAndInviterMid, eventRequester);
        }
        else if (newMemberMids != null && !exists) {
            for (final String contactMid : newMemberMids) {
                if (!ContactDao.hasContact(db, contactMid)) {
                    final Contact2 contact = findInvitee(loginUserOrSpecialUserGroup, contactMid);
                    if (contact != null) {
                        saveContact(contact);
                    }
                }
                GroupDao.upsertMember(groupMid, contactMid, false, new Date().getTime());
            }
        }

        boolean hasGroup = false;
        final UserProfile me = ProfileStore.getProfile();
        if (me != null) {
            hasGroup = MembershipQuery.isAcceptedMember(DatabaseManager.getReadable(DbType.MAIN), groupMid, me.getMid());
        }

        // The message needs both an accepted membership for the current user and an existing local
        // chat for the group.
        if (hasGroup && ChatBo.hasChat(groupMid)) {
            // NOTE: Show a message.
            ChatBo.addChatMessageId(groupMid, eventRequesterAndInviterMid, newMemberMids, new Date(operation.createdTime));
        }

        // The alert is only for the case where the current user is among the invitees; without a
        // stored profile no alert is shown.
        if (isAlertEnabled(operation) && newMemberMids != null && me != null) {
            final String myMid = me.getMid();
            if (newMemberMids.contains(myMid)) {
                final String message = context.getResources().getString(R.string.notify_invite_into_group,
                        eventRequesterDisplayName, loginUserOrSpecialUserGroup.name);
                NotificationUtil.show(new ChatNotification(2, groupMid, eventRequesterAndInviterMid, message));
            }
        }
        return true;
    }

    /**
     * Searches the group's members first, then its invitees, for the contact with this mid;
     * returns null for a null mid or when nothing matches.
     */
    private static Contact2 findInvitee(final Group group, final String mid) {
        if (mid != null) {
            if (group.members != null) {
                for (final Contact2 m : (List<Contact2>) group.members) {
                    if (mid.equals(m.mid)) {
                        return m;
                    }
                }
            }
            if (group.invitees != null) {
                for (final Contact2 m : (List<Contact2>) group.invitees) {
                    if (mid.equals(m.mid)) {
                        return m;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Inserts the group as RECOMMENDED with the given mid as inviter. It then saves any missing
     * contacts and writes member rows: the true flag for the inviter and the existing members, and
     * false for invitees. All rows are dated with the local clock.
     */
    private static void saveGroupMembers(final Group group,
            final String opreatorMid, final Contact2 inviter) {

        final GroupInfo info = new GroupInfo();
        info.setCreatedTime(group.createdTime);
        info.setVisible(true);

        info.setId(group.id);
        info.setInviterMid(opreatorMid);
        info.setName(group.name);
        info.setPictureStatus(group.pictureStatus);
        info.setStatus(GroupStatus.RECOMMENDED);
        info.setUpdatedTime(new Date().getTime());
        info.setPreventJoinByTicket(group.restricted);
        if (group.preference != null) {
            info.setInvitationTicket(group.preference.invitationTicket);
            info.setFavoriteTimestamp(group.preference.favoriteTimestamp);
        }

        GroupDao.insertGroup(info);

        final SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);

        if (inviter != null) {
            if (!ContactDao.hasContact(db, inviter.mid)) {
                saveContact(inviter);
            }
            GroupDao.upsertMember(group.id, inviter.mid, true, new Date().getTime());
        }

        if (group.members != null) {
            for (final Contact2 member : (List<Contact2>) group.members) {
                final String contactMid = member.mid;
                if (!ContactDao.hasContact(db, contactMid)) {
                    saveContact(member);
                }
                GroupDao.upsertMember(group.id, contactMid, true, new Date().getTime());
            }
        }

        if (group.invitees != null) {
            for (final Contact2 member : (List<Contact2>) group.invitees) {
                final String contactMid = member.mid;
                if (!ContactDao.hasContact(db, contactMid)) {
                    saveContact(member);
                }
                GroupDao.upsertMember(group.id, contactMid, false, new Date().getTime());
            }
        }

    }

    /**
     * Builds a new local contact row from a server contact and inserts it. The row is marked
     * NORMAL and NOT_REGISTERED, with no custom name and the display name reused as phonetic name.
     * A missing contact type is stored as -1, and for a buddy-type row a contact refresh is
     * started right after the insert.
     */
    public static void saveContact(final Contact2 contact) {

        final Buddy chatInfo = new Buddy();
        chatInfo.setStatus(BuddyStatus.NORMAL);
        chatInfo.setRegistrationType(RegistrationType.NOT_REGISTERED);
        chatInfo.setCustomName((String) null);
        chatInfo.setCreatedTime(contact.createdTime);
        chatInfo.setHidden(false);
        chatInfo.setProfileId(contact.mid);
        chatInfo.setName(contact.displayName);
        chatInfo.setPhoneticName(contact.displayName);
        chatInfo.setPictureStatus(contact.pictureStatus);
        chatInfo.setPicturePath(contact.picturePath);
        chatInfo.setStatusMessage(contact.statusMessage);
        chatInfo.setFlags(BuddyConverter.toCallFlags(contact));
        // isBuddy is read after setFlags, so the call flags are already on the row when the buddy
        // type is chosen.
        chatInfo.setBuddyType(chatInfo.isBuddy() ? BuddyType.BUDDY : BuddyType.NORMAL);

        final ContactType3 contactType = contact.type;
        final int contactTypeValue = contactType != null ? contactType.getValue() : -1;
        chatInfo.setContactType(contactTypeValue);
        chatInfo.setModifiedTime(new Date().getTime());

        ContactDao.insertContact(DatabaseManager.getWritable(DbType.MAIN), chatInfo);

        if (chatInfo.isBuddy()) {
            final String mid = chatInfo.getProfileId();
            requestContactUpdate(mid, 0);
        }
    }

    /**
     * Starts an asynchronous contact fetch on the secondary account manager; the delay is handed
     * to the callback, not used to postpone the fetch here.
     */
    public static void requestContactUpdate(final String mid, final int delay) {
        final AccountManager accMgr = AccountManager.getSecondaryInstance();
        final ResultCallback5 callback = new ContactUpdateCallback(delay, mid);
        accMgr.fetchContactAsync(mid, callback);
    }

}
