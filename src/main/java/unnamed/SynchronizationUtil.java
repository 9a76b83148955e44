/*
 * Writes contacts, SNS friends, groups and rooms received from the server into the local SQLite
 * database. The public sync methods pick a registration state or group sync type and funnel into
 * applyContactChanges or applyGroupChanges. Those compare the incoming object with the stored row
 * and then insert a row, update selected columns, or skip. Group and room syncs first create
 * contact rows for unknown members through syncContactByType, then reconcile the stored member
 * lists so that entries the server no longer reports are removed. Side effects beyond the tables
 * include notification settings, profile and group image cache cleanup, and profile image
 * broadcasts.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.obs.ChatDirectoryUtils;

public final class SynchronizationUtil
{
    /**
     * Loads the stored rows for all given contacts in one query keyed by mid, then applies each
     * contact under requestState. The result holds only contacts for which applyContactChanges
     * returned true, which happens only when a new row is inserted. A null or empty input yields
     * an empty list.
     */
    public static final List<Contact2> applyContactStatus(RegistrationState requestState, List<Contact2> contacts, SQLiteDatabase db)
    {
        List<String> mids;
        if ((contacts == null) || (contacts.size() <= 0)) {
            mids = Collections.emptyList();
        } else {
            mids = new ArrayList();
            for (Contact2 contact : contacts) {
                mids.add(contact.mid);
            }
        }
        List<Buddy> chatInfos = ContactDao.getContactsByIds(db, mids);
        return filterChangedContacts(requestState, chatInfos, contacts, db);
    }

    /**
     * Matches each incoming contact to its stored row by mid. A contact without a row gets null
     * contact id and key, and applyContactChanges then inserts it with those nulls.
     */
    private static List<Contact2> filterChangedContacts(RegistrationState requestState, List<Buddy> chatInfos, List<Contact2> contacts, SQLiteDatabase db)
    {
        List<Contact2> changedContacts = new ArrayList();
        if ((contacts != null) && (contacts.size() > 0))
        {
            Map<String, Buddy> contactMap = toContactMap(chatInfos);
            for (Contact2 contact : contacts)
            {
                Buddy chatInfo = contactMap.get(contact.mid);
                boolean changed = false;
                if (contact != null)
                {
                    String contactId = null;
                    String contactKey = null;
                    if (chatInfo != null)
                    {
                        contactId = chatInfo.getContactId();
                        contactKey = chatInfo.getContactKey();
                    }
                    changed = applyContactChanges(requestState, chatInfo, contact, contactId, contactKey, null, db);
                }
                if (changed) {
                    changedContacts.add(contact);
                }
            }
        }
        return changedContacts;
    }

    /**
     * Indexes stored rows by profile id so they can be looked up by the incoming contact's mid. If
     * two rows share a profile id the later one wins, and a null list gives an empty map.
     */
    private static final Map<String, Buddy> toContactMap(List<Buddy> contacts)
    {
        Map<String, Buddy> map = new HashMap();
        if (contacts != null) {
            for (Buddy chatInfo : contacts) {
                map.put(chatInfo.getProfileId(), chatInfo);
            }
        }
        return map;
    }

    /**
     * Applies a contact under the SYNC state using the name read from the device contacts
     * provider, so the address book name can take part in name selection and addressbook_name is
     * rewritten. Contact id and key come from info rather than the stored row. A null info.contact
     * does nothing.
     */
    public static final void syncProfileUpdate(ContactInfo info, SQLiteDatabase db)
    {
        Contact2 contact = info.contact;
        if (contact != null)
        {
            String contactId = info.contactId;
            String contactKey = info.contactKey;
            // Null when contactId is null or the provider has no matching row; name selection then
            // falls back to the custom or server name.
            String nameFromProvider = queryDisplayName(contactId);
            Buddy chatInfo = ContactDao.getContactById(db, contact.mid);

            applyContactChanges(RegistrationState.SYNC, chatInfo, contact, contactId, contactKey, nameFromProvider, db);
        }
    }

    public static final void syncFriend(Contact2 contact, SQLiteDatabase db)
    {
        // FRIEND and NOT_REGISTERED both reuse the stored row's contact id and key and pass no
        // address book name.
        applyContact(RegistrationState.FRIEND, contact, db);
    }

    public static final void syncNotRegistered(Contact2 contact, SQLiteDatabase db)
    {
        applyContact(RegistrationState.NOT_REGISTERED, contact, db);
    }

    /**
     * Stores an SNS friend that the server answered for: its row among the friends of its SNS gets
     * the friend's name, and is added when there is none.
     */
    public static final void syncSnsFriend(SnsFriend friend, SQLiteDatabase db)
    {
        long now = System.currentTimeMillis();
        // A result of 0 from updateFriend leads to an insert using the same timestamp.
        if (FriendDao.updateFriend(db, friend.snsIdType, friend.snsUserId, friend.snsUserName, true, friend.snsUserName, true, now) == 0)
        {
            FriendDao.insertFriend(db, friend.snsIdType, friend.snsUserId, friend.snsUserName, friend.snsUserName, now);
        }
    }

    /**
     * FRIEND makes the group visible with NORMAL status and stamps the status time with the
     * current clock.
     */
    public static final void syncGroupAsFriend(Group group, SQLiteDatabase db)
    {
        applyGroupChanges(GroupSyncType.FRIEND, group, db);
    }

    /**
     * RECOMMEND falls to the default case in applyGroupChanges: visible, RECOMMENDED, and a status
     * time of -1.
     */
    public static final void syncGroupRecommend(Group group, SQLiteDatabase db)
    {
        applyGroupChanges(GroupSyncType.RECOMMEND, group, db);
    }

    /**
     * Behaves like RECOMMEND, except that an existing group already in NORMAL status is left
     * untouched.
     */
    public static final void syncGroupSyncRecommend(Group group, SQLiteDatabase db)
    {
        applyGroupChanges(GroupSyncType.SYNC_RECOMMEND, group, db);
    }

    /**
     * SYNC_WITHOUT_STATUS never creates a group; for an existing one it passes visibility false
     * and a null status to updateGroup.
     */
    public static final void syncGroupWithoutStatus(Group group, SQLiteDatabase db)
    {
        applyGroupChanges(GroupSyncType.SYNC_WITHOUT_STATUS, group, db);
    }

    /**
     * Translates the server's ContactStatus into the RegistrationState that applyContactChanges
     * works with. A null status, or any value not listed such as UNSPECIFIED, maps to
     * NOT_REGISTERED. A null contact returns false; otherwise the result of applyContact is
     * returned.
     */
    public static final boolean syncContactByType(Contact2 contact, SQLiteDatabase db)
    {
        if (contact != null)
        {
            RegistrationState requestState = RegistrationState.NOT_REGISTERED;
            if (contact.status != null) {
                switch (contact.status)
                {
                    case FRIEND:
                        requestState = RegistrationState.FRIEND;
                        break;
                    case FRIEND_BLOCKED:
                        requestState = RegistrationState.BLOCK;
                        break;
                    case RECOMMEND_BLOCKED:
                        requestState = RegistrationState.BLOCK_RECOMMEND;
                        break;
                    case RECOMMEND:
                        requestState = RegistrationState.RECOMMEND;
                        break;
                    case DELETED:
                        requestState = RegistrationState.DELETED;
                        break;
                    case DELETED_BLOCKED:
                        requestState = RegistrationState.DELETED_BLOCKED;
                        break;
                    default:
                        requestState = RegistrationState.NOT_REGISTERED;
                        break;
                }
            }
            return applyContact(requestState, contact, db);
        }
        return false;
    }

    /**
     * Looks up the stored row by mid and carries its contact id and key over. No address book name
     * is passed, so name selection can only use the custom name or the server name.
     */
    private static boolean applyContact(RegistrationState requestState, Contact2 contact, SQLiteDatabase db)
    {
        if (contact != null)
        {
            Buddy chatInfo = ContactDao.getContactById(db, contact.mid);

            String contactId = null;
            String contactKey = null;
            if (chatInfo != null)
            {
                contactId = chatInfo.getContactId();
                contactKey = chatInfo.getContactKey();
            }
            return applyContactChanges(requestState, chatInfo, contact, contactId, contactKey, null, db);
        }
        return false;
    }

    /**
     * Central contact writer. It first derives the display name, status and relation from
     * requestState, then works out whether the contact counts as new. It then either inserts a
     * full row and returns true, or writes a chosen set of columns into the existing row,
     * refreshes the contact manager, handles a profile picture change and returns false. A null
     * contact returns false without touching anything.
     */
    private static final boolean applyContactChanges(RegistrationState requestState, Buddy chatInfo, Contact2 contact, String contactId, String contactKey, String addressbookName, SQLiteDatabase db)
    {
        if (contact == null) {
            return false;
        }
        String name;
        BuddyStatus status;
        RegistrationType relation;
        switch (requestState)
        {
            // States not listed, such as NOT_REGISTERED, keep the server name and store a normal,
            // unregistered contact.
            default:
                name = contact.serverName;
                status = BuddyStatus.NORMAL;
                relation = RegistrationType.NOT_REGISTERED;
                break;
            case FRIEND:
            case SYNC:
                // Name priority is custom name, then address book name, then server name. Only
                // syncProfileUpdate supplies an address book name, so every other caller picks the
                // custom or server name.
                if (StringUtils.hasText(contact.customName)) {
                    name = contact.customName;
                } else if (StringUtils.hasText(addressbookName)) {
                    name = addressbookName;
                } else {
                    name = contact.serverName;
                }
                status = BuddyStatus.NORMAL;
                relation = RegistrationType.BOTH;

                ContactSetting setting = ContactSetting.CONTACT_SETTING_NOTIFICATION_DISABLE;
                int settingValue = setting.getValue();
                // The disable flag counts as set only when all of its bits are present in
                // settings. Supposing the flag were 4, settings 5 gives 5 & 4 = 4, equal to the
                // flag, so notifications are turned off; settings 3 gives 0 and they stay on. This
                // setting is written for FRIEND and SYNC before the contact row is.
                int notificationSettings = (int)contact.settings & settingValue;

                NotificationSettings manager = NotificationSettings.getInstance();
                manager.setNotificationEnabled(db, contact.mid, notificationSettings != settingValue);
                break;
            case BLOCK:
                if (StringUtils.hasText(contact.customName)) {
                    name = contact.customName;
                } else if (StringUtils.hasText(addressbookName)) {
                    name = addressbookName;
                } else {
                    name = contact.serverName;
                }
                status = BuddyStatus.BLOCKED;
                relation = RegistrationType.BOTH;
                // favorite is zeroed and reset() is called on the incoming object before its
                // fields are copied into the row below.
                contact.favorite = 0L;
                contact.reset();
                break;
            case SYNC_RECOMMEND:
            case RECOMMEND:
                name = contact.serverName;
                status = BuddyStatus.RECOMMENDED;
                relation = RegistrationType.ONEWAY;
                break;
            case BLOCK_RECOMMEND:
                name = contact.serverName;
                status = BuddyStatus.BLOCKED_RECOMMENDED;
                relation = RegistrationType.ONEWAY;
                break;
            case DELETED:
                name = contact.serverName;
                status = BuddyStatus.DELETED;
                relation = RegistrationType.NOT_REGISTERED;
                break;
            case DELETED_BLOCKED:
                name = contact.serverName;
                status = BuddyStatus.DELETED_BLOCKED;
                relation = RegistrationType.NOT_REGISTERED;
        }
        Boolean isFirst = null;

        // a contact is flagged as new when it is unknown or becomes a real friend/recommendation
        ContactStatus changedContactKind = contact.status;
        // isFirst stays null unless it is set here, and null means is_first and display_type are
        // left alone on update. A missing row, or a row without status, always counts as new.
        if ((chatInfo == null) || (chatInfo.getStatus() == null))
        {
            isFirst = Boolean.valueOf(true);
        }
        else if (changedContactKind != null)
        {
            switch (chatInfo.getStatus())
            {
                // Stored blocked rows are never flagged as new by this switch.
                case BLOCKED:
                    break;
                case BLOCKED_RECOMMENDED:
                    break;
                // A stored normal contact counts as new only if it was not registered and the
                // server now reports something other than UNSPECIFIED or a blocked kind. For
                // example, a NOT_REGISTERED row receiving FRIEND becomes new, while a registered
                // NORMAL row receiving FRIEND does not.
                case NORMAL:
                    if (chatInfo.getRegistrationType() != RegistrationType.NOT_REGISTERED) {
                        break;
                    }
                    switch (changedContactKind)
                    {
                        case UNSPECIFIED:
                        case FRIEND_BLOCKED:
                        case RECOMMEND_BLOCKED:
                            break;
                        default:
                            isFirst = Boolean.valueOf(true);
                    }
                    break;
                // A stored recommendation becomes new when the server reports anything beyond
                // UNSPECIFIED, RECOMMEND or a blocked kind, for example FRIEND or DELETED.
                case RECOMMENDED:
                    switch (changedContactKind)
                    {
                        case UNSPECIFIED:
                        case RECOMMEND:
                        case FRIEND_BLOCKED:
                        case RECOMMEND_BLOCKED:
                            break;
                        default:
                            isFirst = Boolean.valueOf(true);
                    }
                    break;
                default:

            }

        }


        ListType newDisplayType = null;
        if ((isFirst != null) && (isFirst.booleanValue())) {
            newDisplayType = ListType.NEW;
        }
        // Hidden is true only when all bits of the hide flag are set in contact.settings, the same
        // mask test as the notification flag above.
        boolean isHidden = ContactSetting.CONTACT_SETTING_CONTACT_HIDE.getValue() == ((int)contact.settings & ContactSetting.CONTACT_SETTING_CONTACT_HIDE.getValue());
        if (chatInfo == null)
        {
            // New rows take their fields from the incoming contact. The list type is NEW because
            // isFirst is always true on this path, and the buddy type comes from isBuddy() on the
            // row after its flags are set.
            Buddy newChatInfo = new Buddy();
            newChatInfo.setContactId(contactId);
            newChatInfo.setContactKey(contactKey);
            newChatInfo.setStatus(status);
            newChatInfo.setPhoneticName(contact.sortKey);
            newChatInfo.setFirst(isFirst == null ? true : isFirst.booleanValue());
            newChatInfo.setProfileId(contact.mid);
            newChatInfo.setName(name);
            newChatInfo.setServerName(contact.serverName);
            newChatInfo.setAddressBookName(addressbookName);
            newChatInfo.setCustomName(contact.customName);
            newChatInfo.setPictureStatus(contact.pictureStatus);
            newChatInfo.setPicturePath(contact.picturePath);
            newChatInfo.setRegistrationType(relation);
            newChatInfo.setListType(newDisplayType == null ? ListType.NORMAL : newDisplayType);
            newChatInfo.setFlags(BuddyConverter.toCallFlags(contact));
            newChatInfo.setBuddyType(newChatInfo.isBuddy() ? BuddyType.BUDDY : BuddyType.NORMAL);
            // A null contact type is stored as -1, both here and in the update below.
            newChatInfo.setContactType(contact.type != null ? contact.type.getValue() : -1);
            newChatInfo.setHidden(isHidden);
            newChatInfo.setFavorite(contact.favorite);
            newChatInfo.setStatusMessage(contact.statusMessage);
            newChatInfo.setCreatedTime(System.currentTimeMillis());
            newChatInfo.setRecommendParams(contact.recommendParams);

            ContactDao.insertContact(db, newChatInfo);

            return true;
        }
        // Under SYNC_RECOMMEND a contact that is already a registered normal contact is not
        // rewritten, so its status is not switched to RECOMMENDED; nothing is written and false is
        // returned.
        if ((requestState == RegistrationState.SYNC_RECOMMEND) && (chatInfo.getStatus() == BuddyStatus.NORMAL) && (chatInfo.getRegistrationType() != RegistrationType.NOT_REGISTERED)) {
            return false;
        }
        String currentCustomName = chatInfo.getCustomName();
        String changedCustomName = contact.customName;

        // The custom name counts as changed when it differs in either direction, including null to
        // text and text to null. For example, stored "Ann" with incoming null gives true, while
        // null with null gives false. SYNC always rewrites the name, and so does a row whose
        // contact id is blank.
        boolean isNameChanged = ((currentCustomName != null) && (!currentCustomName.equals(changedCustomName))) || ((currentCustomName == null) && (changedCustomName != null));

        isNameChanged = (isNameChanged) || (requestState == RegistrationState.SYNC) || (StringUtils.isBlank(chatInfo.getContactId()));

        // addressbook_name is written only under SYNC, even when it is null. Contact id and key
        // are written only under SYNC when the new contact id has text, so an empty provider id
        // does not erase the stored one.
        boolean isAddressbookNameChanged = requestState == RegistrationState.SYNC;
        boolean isContactIdChanged = (requestState == RegistrationState.SYNC) && (StringUtils.hasText(contactId));

        // The contact kind is BUDDY only when every bit of the BUDDY mask is present in the
        // capable flags.
        int capableFlags = BuddyConverter.toCallFlags(contact);
        BuddyType contactKind = BuddyType.NORMAL;
        if ((capableFlags & ContactFlag.BUDDY.mask) == ContactFlag.BUDDY.mask) {
            contactKind = BuddyType.BUDDY;
        }
        // columns lists the columns being set and values holds the matching values; each add is
        // paired with a put so the two stay aligned.
        Set<String> columns = new HashSet();

        ContactValues values = new ContactValues();

        // These columns are written on every update, whether or not they changed.
        columns.add("server_name");
        values.putServerName(contact.serverName);
        columns.add("status_msg");
        values.putStatusMessage(contact.statusMessage);
        columns.add("status");
        values.putStatus(status);
        columns.add("capable_flags");
        values.putCapableFlags(capableFlags);
        columns.add("contact_kind");
        values.putContactKind(contactKind);
        columns.add("contact_type");
        values.putContactType(contact.type != null ? contact.type.getValue() : -1);
        columns.add("relation");
        values.putRelation(relation);
        columns.add("picture_status");
        values.putPictureStatus(contact.pictureStatus);
        columns.add("picture_path");
        values.putPicturePath(contact.picturePath);
        columns.add("custom_name");
        values.putCustomName(contact.customName);
        columns.add("hidden");
        values.putHidden(isHidden);
        columns.add("favorite");
        values.putFavorite(contact.favorite);
        if (isNameChanged)
        {
            columns.add("name");
            values.putName(name);
        }
        if (isAddressbookNameChanged)
        {
            columns.add("addressbook_name");
            values.putAddressbookName(addressbookName);
        }
        // is_first and display_type are only ever set to true and NEW here; an update never clears
        // them.
        if (isFirst != null)
        {
            columns.add("is_first");
            values.putFirst(isFirst.booleanValue());
        }
        if (newDisplayType != null)
        {
            columns.add("display_type");
            values.putDisplayType(newDisplayType);
        }
        if (isContactIdChanged)
        {
            columns.add("contact_key");
            values.putContactKey(contactKey);
            columns.add("contact_id");
            values.putContactId(contactId);
        }
        columns.add("recommend_params");
        values.putRecommendParams(contact.recommendParams);

        ContactDao.updateContact(db, contact.mid, columns, values.build());


        ContactManager.getInstance().refreshContact(contact.mid);


        // A first picture (stored null, new path with text) only sends the UpdatedProfileImage
        // broadcast carrying the mid. A removed or changed picture first clears the cached bitmap,
        // the profile image files and both chat directory variants, then broadcasts. An unchanged
        // path does nothing.
        String oldPicturePath = chatInfo.getPicturePath();
        String newPicturePath = contact.picturePath;
        String userMid = contact.mid;
        if (oldPicturePath == null)
        {
            if (StringUtils.hasText(newPicturePath))
            {
                Intent intent = new Intent("jp.quatenex.line.barato.common.UpdatedProfileImage").putExtra("mid", userMid);
                BroadcastHelper.sendBroadcast(ApplicationHolder.getContext(), intent);
            }
        }
        else if (StringUtils.isBlank(newPicturePath) || (!oldPicturePath.equals(newPicturePath))) {
            // Cleanup failures are logged and swallowed; the row update above has already been
            // written and the method still returns false.
            try
            {
                BitmapCacheManager.getInstance().remove(BitmapCacheKey.forProfile(userMid));
                ProfileImageCleaner.clean(userMid);

                ChatDirectoryUtils.deleteChatDirectory(false, userMid, true);
                ChatDirectoryUtils.deleteChatDirectory(false, userMid, false);
                Intent intent = new Intent("jp.quatenex.line.barato.common.UpdatedProfileImage").putExtra("mid", userMid);
                BroadcastHelper.sendBroadcast(ApplicationHolder.getContext(), intent);
            }
            catch (Exception ex)
            {
                Log.w("SynchronizationUtil", "failed delete profile image.", ex);
            }
        }
        // Updates report false, so for applyContactStatus only inserted contacts count as changed.
        return false;
    }

    /**
     * Reads one device contact's display name from the system contacts provider by its _id. It
     * returns null for a null id, a null cursor or no matching row, and the finally block closes
     * the cursor in every case.
     */
    private static final String queryDisplayName(String contactId)
    {
        if (contactId == null) {
            return null;
        }
        Cursor cursor = null;
        try
        {
            cursor = ApplicationHolder.getContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[] { "display_name" }, "_id = ?", new String[] { contactId }, null);

            if ((cursor == null) || (!cursor.moveToFirst())) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndex("display_name"));
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Central group writer. The sync type fixes visibility, status and status time. A missing
     * group is inserted along with its members and invitees, while an existing one is updated and
     * its membership reconciled against the server lists. A null type, group or database makes the
     * call a no-op.
     */
    private static final void applyGroupChanges(GroupSyncType requestState, Group group, SQLiteDatabase db)
    {
        if ((requestState == null) || (group == null) || (db == null)) {
            return;
        }
        boolean groupVisible;
        GroupStatus groupStatus;
        // -1 means no status time; only FRIEND stamps the current time.
        long groupStatusTime = -1L;
        switch (requestState)
        {
            case FRIEND:
                groupVisible = true;
                groupStatus = GroupStatus.NORMAL;
                groupStatusTime = System.currentTimeMillis();
                break;
            case SYNC_WITHOUT_STATUS:
                groupVisible = false;
                groupStatus = null;
                break;
            default:
                groupVisible = true;
                groupStatus = GroupStatus.RECOMMENDED;
        }
        String mid = group.id;

        GroupInfo existingGroup = GroupDao.findGroup(mid);
        // Unknown groups are inserted for every type except SYNC_WITHOUT_STATUS, and the new row
        // is set visible regardless of groupVisible.
        if (existingGroup == null) {
            if (requestState != GroupSyncType.SYNC_WITHOUT_STATUS)
            {
                GroupInfo info = new GroupInfo();

                info.setJoinTime(group.joinTime);
                info.setVisible(true);
                info.setId(mid);
                info.setName(group.name);
                info.setPictureStatus(group.picturePath);
                info.setStatus(groupStatus);
                info.setKind(ListType.NORMAL);
                info.setStatusTime(groupStatusTime);
                info.setUpdatedTime(System.currentTimeMillis());
                info.setNotify(group.notify);
                // Cover URLs are only set when the server sent a location object.
                if (group.location != null)
                {
                    info.setCoverUrl(group.location.coverUrl);
                    info.setCoverThumbnailUrl(group.location.coverThumbnailUrl);
                }
                GroupDao.insertGroup(info);
                // Members and invitees share the group's join time. The boolean passed to
                // upsertMember is true for members and false for invitees, and any of them without
                // a contact row gets one through syncContactByType first.
                long joinTime = group.joinTime;
                if (group.members != null) {
                    for (Contact2 contact : (List<Contact2>) group.members)
                    {
                        String memberMid = contact.mid;
                        if (!ContactDao.hasContact(db, memberMid)) {
                            syncContactByType(contact, db);
                        }
                        try {
                            GroupDao.upsertMember(mid, memberMid, true, joinTime);
                        } catch (SQLiteException e) {
                            // fall back to the extended insert when the plain one fails
                            GroupDao.updateMembership(mid, memberMid, true);
                        }
                    }
                }
                if (group.invitees != null) {
                    for (Contact2 contact : (List<Contact2>) group.invitees)
                    {
                        String memberMid = contact.mid;
                        if (!ContactDao.hasContact(db, memberMid)) {
                            syncContactByType(contact, db);
                        }
                        try {
                            GroupDao.upsertMember(mid, memberMid, false, joinTime);
                        } catch (SQLiteException e) {
                            GroupDao.updateMembership(mid, memberMid, false);
                        }
                    }
                }

                NotificationSettings manager = NotificationSettings.getInstance();
                // muted means notifications off, so the stored flag is its negation.
                manager.setNotificationEnabled(db, mid, !group.muted);
            }
        }
        else if ((requestState != GroupSyncType.SYNC_RECOMMEND) || (existingGroup.getStatus() != GroupStatus.NORMAL)) {
            GroupDao.updateGroup(mid, true, group.name, true, group.picturePath, groupVisible, groupStatus, false, null, false, null, false, null, true, Boolean.valueOf(group.notify));

            // Starts from every member id stored for the group; each id the server reports is
            // removed from this list, and whatever remains is deleted below. For example, stored
            // a, b, c with server members a and invitees c leaves b, whose membership is deleted.
            List<String> currentMembers = MembershipQuery.queryAllMemberIds(db, mid);
            long joinTime;
            if (group.members != null) {
                joinTime = group.joinTime;
                for (Contact2 contact : (List<Contact2>) group.members)
                {
                    String memberMid = contact.mid;
                    if (!ContactDao.hasContact(db, memberMid)) {
                        syncContactByType(contact, db);
                    }
                    try {
                        GroupDao.upsertMember(mid, memberMid, true, joinTime);
                    } catch (SQLiteException e) {
                        GroupDao.updateMembership(mid, memberMid, true);
                    }
                    currentMembers.remove(memberMid);
                }
            }
            if (group.invitees != null) {
                joinTime = group.joinTime;
                for (Contact2 contact : (List<Contact2>) group.invitees)
                {
                    String memberMid = contact.mid;
                    if (!ContactDao.hasContact(db, memberMid)) {
                        syncContactByType(contact, db);
                    }
                    try {
                        GroupDao.upsertMember(mid, memberMid, false, joinTime);
                    } catch (SQLiteException e) {
                        GroupDao.updateMembership(mid, memberMid, false);
                    }
                    currentMembers.remove(memberMid);
                }
            }
            // members no longer reported by the server are removed
            for (String memberMid : currentMembers) {
                GroupDao.deleteMembership(mid, memberMid);
            }
            // Group images are cleared only when a stored picture existed and the server now sends
            // none; a changed path does not trigger cleanup here. Failures are logged and ignored.
            if ((StringUtils.hasText(existingGroup.getPictureStatus())) && (StringUtils.isBlank(group.picturePath))) {

                try
                {
                    BitmapCacheManager.getInstance().remove(BitmapCacheKey.forGroup(mid));
                    ProfileImageCleaner.clean(mid);

                    ImageFileManager.hasGroupImages(mid);
                }
                catch (Exception ex)
                {
                    Log.w("SynchronizationUtil", "failed delete group image.", ex);
                }
            }
        }
    }

    /**
     * Writes a room's member list into the chat table. If no chat is stored, hideChat is called
     * for the room id and a chat is then saved with the room id as title, all members as items,
     * and a notification setting derived from muted. An existing chat is reconciled member by
     * member. A null roomData or db does nothing.
     */
    public static final void syncRoom(RoomData roomData, SQLiteDatabase db)
    {
        if ((roomData != null) && (db != null))
        {
            new ChatBo();
            ChatRoomSettings2 chat = ChatDao.getChat(roomData.mid);
            List<Contact2> contacts = roomData.members;
            if (chat == null)
            {
                ChatBo.hideChat(roomData.mid);
                List<String> mids = new ArrayList();
                // Members unknown to the contact table are created through syncContactByType
                // before their ids are collected.
                for (int i = 0; i < contacts.size(); i++)
                {
                    Contact2 contact = contacts.get(i);
                    if (!ContactDao.hasContact(db, contact.mid)) {
                        syncContactByType(contact, db);
                    }
                    mids.add(contact.mid);
                }
                chat = new ChatRoomSettings2();
                chat.setTitle(roomData.mid);
                chat.setSenderId(null);
                chat.setCreatedAt((Date) null);
                chat.setPictureUrl(null);
                chat.setItems(mids);
                chat.setChatType(ChatType.ROOM);

                ChatDao.saveChat(chat, new Date(), true);

                NotificationSettings manager = NotificationSettings.getInstance();
                manager.setNotificationEnabled(db, roomData.mid, !roomData.muted);
            }
            else
            {
                // A null item list skips reconciliation entirely. Otherwise, members missing from
                // the stored list are added with one shared timestamp and each reported id is
                // removed from currentMids. The ids left over are then removed from the chat. For
                // example, stored x, y with server members y, z adds z and removes x.
                List<String> currentMids = chat.getItems();
                if (currentMids != null)
                {
                    Date createdTime = new Date();
                    for (Contact2 contact : contacts)
                    {
                        if (!ContactDao.hasContact(db, contact.mid)) {
                            syncContactByType(contact, db);
                        }
                        if (!currentMids.contains(contact.mid)) {
                            ChatDao.addChatMember(db, roomData.mid, contact.mid, createdTime);
                        }
                        currentMids.remove(contact.mid);
                    }
                    for (String mid : currentMids) {
                        ChatDao.removeChatMember(db, roomData.mid, mid);
                    }
                }
            }
        }
    }
}
