/*
 * Randomly prunes existing groups and contacts in the main database, then inserts a fixed set of
 * test contacts and groups, all inside doInBackground. Groups are pruned in two passes over the
 * normal groups. Contacts are pruned in one pass over each of the visible, recommended and blocked
 * lists. Each item is decided by a coin flip, and the static helpers each fetch the writable
 * database themselves to perform one kind of removal.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Random;

import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.Buddy;
import unnamed.BuddyEntry;
import unnamed.BuddyStatus;
import unnamed.BuddyVisibility;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.GroupDatabase;
import unnamed.MembershipQuery;
import unnamed.RegistrationType;

public final class TestDataTask extends ProgressDialogTask
{
    public TestDataTask(ProgressDialog progress)
    {
        super(progress);
    }

    @Override
    protected final Object doInBackground(Object[] args)
    {
        // This one Random drives every coin flip in this method; removeMembersFromGroup uses its
        // own.
        Random r = new Random();
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);

        // /////////////////////////////////////////////////////////////////////////////
        // BuddyEntry
        // /////////////////////////////////////////////////////////////////////////////
        // メンバーの削除
        List<BuddyEntry> groups = GroupDatabase.listNormalGroups();

        // First pass: each normal group has a one-in-two chance of losing a random subset of its
        // accepted members, and otherwise is deleted outright.
        for (BuddyEntry group : groups)
        {
            // nextInt(2) yields only 0 or 1, so the default branch is never taken.
            switch (r.nextInt(2))
            {
            case 0:
                removeMembersFromGroup(group);
                break;
            case 1:
                deleteGroup(group);
                break;
            default:
                break;
            }
        }
        // 残りを削除
        for (BuddyEntry group : GroupDatabase.listNormalGroups())
        {
            // The group list is queried again after the first pass, and each group it returns is
            // deleted with chance 1/2.
            switch (r.nextInt(2))
            {
            case 0:
                deleteGroup(group);
                break;
            default:
                break;
            }
        }

        // /////////////////////////////////////////////////////////////////////////////
        // Contacts
        // /////////////////////////////////////////////////////////////////////////////
        // 残り削除
        for (Buddy contact : ContactDao.getVisibleFriends(db))
        {
            // Each visible friend is marked unregistered with chance 1/2; the recommended and
            // blocked loops below do the same for their own lists.
            switch (r.nextInt(2))
            {
            case 0:
                // 友達削除
                deleteContact(contact);
                break;
            default:
                break;
            }
        }
        for (Buddy contact : ContactDao.getRecommendedContacts(db))
        {
            switch (r.nextInt(2))
            {
            case 0:
                // おすすめ削除
                deleteContact(contact);
                break;
            default:
                break;
            }
        }
        for (Buddy contact : ContactDao.getBlockedContacts(db))
        {
            switch (r.nextInt(2))
            {
            case 0:
                // ブロック削除
                deleteContact(contact);
                break;
            default:
                break;
            }
        }

        // テスト用の行を追加する
        Buddy contact;

        // 友達
        contact = new Buddy();
        // The five contacts below share this shape and differ only in profile id, name, status and
        // registration type; each is inserted with blocked set to true and the current time as its
        // modified time.
        contact.setProfileId("testtesttesttest1");
        contact.setFamilyName("テストデータ 友だち");
        contact.setStatus(BuddyStatus.NORMAL);
        contact.setRegistrationType(RegistrationType.BOTH);
        contact.setStatusMessage("テストデータです");
        contact.setBlocked(true);
        contact.setModifiedTime(System.currentTimeMillis());
        ContactDao.insertContact(db, contact);
        StringBuilder s = new StringBuilder("Contact[").append(contact.getFamilyName()).append("]が作成されました");

        // おすすめ
        contact = new Buddy();
        contact.setProfileId("testtesttesttest2");
        contact.setFamilyName("テストデータ おすすめ");
        contact.setStatus(BuddyStatus.RECOMMENDED);
        contact.setRegistrationType(RegistrationType.BOTH);
        contact.setStatusMessage("テストデータです");
        contact.setBlocked(true);
        contact.setModifiedTime(System.currentTimeMillis());
        ContactDao.insertContact(db, contact);
        s = new StringBuilder("Contact[").append(contact.getFamilyName()).append("]が作成されました");

        // ブロック
        contact = new Buddy();
        contact.setProfileId("testtesttesttest3");
        contact.setFamilyName("テストデータ BLOCK");
        contact.setStatus(BuddyStatus.BLOCKED);
        contact.setRegistrationType(RegistrationType.BOTH);
        contact.setStatusMessage("テストデータです");
        contact.setBlocked(true);
        contact.setModifiedTime(System.currentTimeMillis());
        ContactDao.insertContact(db, contact);
        s = new StringBuilder("Contact[").append(contact.getFamilyName()).append("]が作成されました");

        // ブロックされたおすすめ
        contact = new Buddy();
        contact.setProfileId("testtesttesttest4");
        contact.setFamilyName("テストデータ BLOCK RECOMMENDED");
        contact.setStatus(BuddyStatus.BLOCKED_RECOMMENDED);
        contact.setRegistrationType(RegistrationType.BOTH);
        contact.setStatusMessage("テストデータです");
        contact.setBlocked(true);
        contact.setModifiedTime(System.currentTimeMillis());
        ContactDao.insertContact(db, contact);
        s = new StringBuilder("Contact[").append(contact.getFamilyName()).append("]が作成されました");

        // 未登録ユーザ
        contact = new Buddy();
        contact.setProfileId("testtesttesttest5");
        contact.setFamilyName("テストデータ NOT_REGISTERED");
        contact.setStatus(BuddyStatus.NORMAL);
        // Keeps NORMAL status but uses NOT_REGISTERED, unlike the four contacts before it, which
        // use BOTH.
        contact.setRegistrationType(RegistrationType.NOT_REGISTERED);
        contact.setStatusMessage("テストデータです");
        contact.setBlocked(true);
        contact.setModifiedTime(System.currentTimeMillis());
        ContactDao.insertContact(db, contact);
        s = new StringBuilder("Contact[").append(contact.getFamilyName()).append("]が作成されました");

        BuddyEntry group;

        // group
        {
            // Two groups are inserted, one NORMAL and one RECOMMENDED; the label text goes in
            // through setThumbnailUrl and is read back by getThumbnailUrl in every group message
            // here.
            group = new BuddyEntry();
            group.setBuddyId("testgrouptestegrouptesetgroup1");
            group.setThumbnailUrl("テストデータ NORMAL");
            group.setStatus(BuddyVisibility.NORMAL);
            group.setLastSyncTime(System.currentTimeMillis());
            GroupDatabase.insertGroup(db, group);
            s = new StringBuilder("Group[").append(group.getThumbnailUrl()).append("]が作成されました");

        }
        // おすすめグループ
        {
            group = new BuddyEntry();
            group.setBuddyId("testgrouptestegrouptesetgroup2");
            group.setThumbnailUrl("テストデータ おすすめ");
            group.setStatus(BuddyVisibility.RECOMMENDED);
            group.setLastSyncTime(System.currentTimeMillis());
            GroupDatabase.insertGroup(db, group);
            s = new StringBuilder("Group[").append(group.getThumbnailUrl()).append("]が作成されました");

        }

        return null;
    }

    /**
     * Removes a group together with its memberships; being static, it fetches the writable
     * database itself.
     */
    private static void deleteGroup(BuddyEntry group)
    {
        StringBuilder s;
        String groupId = group.getBuddyId();
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);

        // Membership rows are deleted before the group row, so none are left for a group id that
        // no longer exists.
        GroupDatabase.deleteMemberships(db, groupId);
        GroupDatabase.deleteGroup(db, groupId);

        s = new StringBuilder("group[").append(group.getThumbnailUrl());
        s.append("]が削除されました");
        s.append(".(status=").append(group.getStatus()).append(",groupId=");
        s.append(groupId).append(")");

    }

    /**
     * Removes each accepted member of the group with chance 1/2, using a Random local to this
     * call; the contact rows themselves are left in place.
     */
    private static void removeMembersFromGroup(BuddyEntry group)
    {
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        List<String> members = MembershipQuery.queryAcceptedMemberIds(db, group.getBuddyId(), (Integer) null);

        StringBuilder s;
        Random r = new Random();
        for (String member : members)
        {
            switch (r.nextInt(2))
            {
            case 0:
            {
                GroupDatabase.deleteMemberships(db, group.getBuddyId(), member);

                Buddy c = ContactDao.getFriendById(db, member);

                // Falls back to the text "null" when the member has no friend row, so the message
                // can still be built.
                String name = "null";
                if (c != null)
                {
                    name = c.getFamilyName();
                }

                s = new StringBuilder("Group[").append(group.getThumbnailUrl());
                s.append("]からめんバー[").append(name).append("]が削除されました");

                break;
            }
            default:
                break;
            }
        }
    }

    /**
     * The row is not deleted: the contact is marked unregistered by its profile id, and the status
     * and registration type in the message are those of the passed-in object.
     */
    private static void deleteContact(Buddy contact)
    {
        StringBuilder s;
        SQLiteDatabase db = DatabaseManager.getWritable(DbType.MAIN);
        ContactDao.markUnregisteredById(db, contact.getProfileId());

        s = new StringBuilder("Contact[").append(contact.getFamilyName());
        s.append("]が削除されました(status=").append(contact.getStatus()).append(",relation=");
        s.append(contact.getRegistrationType()).append("]");
    }
}
