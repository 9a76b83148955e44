/*
 * Keeps privacy groups and their member ids in two SQLite tables, home_privacy_groups and
 * home_privacy_group_members, reached through the MyHomeDatabaseHelper singleton. Public write
 * methods open a transaction and call private helpers in a fixed order. They mark success only if
 * no helper throws, so a failure rolls back every change made in that call. Helpers report failure
 * through sneakyThrow. queryGroupMembers joins against a second database attached as linedb, and
 * the static MyHomeDatabaseHelper.initialized flag records whether it is attached; detachLineDb
 * resets it. Reads return raw cursors, or PrivacyGroup lists built by toGroup.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.line.barato.common.access.ProfileField;
import jp.quatenex.line.barato.common.access.ProfileProvider;
import jp.quatenex.myhome.android.model.PrivacyGroup;

public final class PrivacyGroupDao
{
    public final static void deleteGroups(final List<PrivacyGroup> grouplist, final Long[] deletedList)
    {
        SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try
        {
            // Upserts run before the deletes, so a group id present in both grouplist and
            // deletedList ends up deleted.
            PrivacyGroupDao.replaceGroups(db, grouplist);
            PrivacyGroupDao.deleteGroupsById(db, deletedList);
            // Member rows are removed with their groups inside the same transaction, so no
            // orphaned member rows are committed.
            PrivacyGroupDao.deleteMembersByGroupId(db, deletedList);
            db.setTransactionSuccessful();
            
        }
        finally
        {
            db.endTransaction();
        }
    }
    
    /**
     * @param serverUpdateTime サーバで更新されたメンバーのタイムスタンプ
     */
    public final static void saveGroup(final PrivacyGroup group, final List<String> addedMemberIds, final List<String> removedMemberIds, final long serverUpdateTime)
    {
        SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try
        {
            // The group is wrapped in a one-element list to reuse replaceGroups, which updates an
            // existing row or inserts a new one with the next order_no.
            final List<PrivacyGroup> groups = new ArrayList<PrivacyGroup>();
            groups.add(group);
            PrivacyGroupDao.replaceGroups(db, groups);
            
            final long groupId = group.id;
            // Additions run before removals, so an id in both lists ends up removed.
            PrivacyGroupDao.addMembers(db, groupId, addedMemberIds);
            if (!CollectionUtils.isEmpty(removedMemberIds))
            {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < removedMemberIds.size(); i++)
                {
                    if (i > 0)
                    {
                        sb.append(", ");
                    }
                    // Each id is quoted and escaped, so ["a", "b"] gives "delete from
                    // home_privacy_group_members where gid = 5 and mid in ('a', 'b')" for group 5.
                    sb.append(DatabaseUtils.sqlEscapeString(String.valueOf(removedMemberIds.get(i))));
                }
                StringBuilder sql = new StringBuilder();
                sql.append("delete from ");
                sql.append("home_privacy_group_members");
                sql.append(" where ");
                sql.append("gid").append(" = " + groupId).append(" and ");
                sql.append("mid");
                sql.append(" in (%s)");
                db.execSQL(String.format(sql.toString(), sb.toString()));
            }
            // Records the server timestamp as the local member stamp, marking the local members as
            // matching that server update.
            PrivacyGroupDao.updateLocalMemberUpdateTime(db, group.id, serverUpdateTime);
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }
    
    /**
     * @param serverUpdateTime サーバで更新されたメンバーのタイムスタンプ
     */
    public final static void saveGroupMembers(final long groupId, final List<String> targetIdList, final long serverUpdateTime)
    {
        SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try
        {
            // Replaces the whole member set: all rows for the group are deleted first, so a null
            // or empty targetIdList leaves the group with no members.
            PrivacyGroupDao.deleteMembersByGroupId(db, new Long[] { groupId });
            PrivacyGroupDao.addMembers(db, groupId, targetIdList);
            PrivacyGroupDao.updateLocalMemberUpdateTime(db, groupId, serverUpdateTime);
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }
    
    public static Cursor queryGroups(final List<Long> groupIdList)
    {
        final SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getReadableDatabase();
        
        StringBuilder query = new StringBuilder();
        // Aliasing gid as _id gives the cursor the _id column that Android's CursorAdapter
        // requires. Because " * " follows, gid also appears under its own name, which toGroup
        // relies on.
        query.append("select ").append("gid").append(" as _id, ");
        final List<String> projection = null;
        if (CollectionUtils.isEmpty(projection) == true)
        {
            query.append(" * ");
        }
        else
        {
            for (int i = 0; i < projection.size(); i++)
            {
                String column = projection.get(i);
                query.append(column);
                if (i < projection.size() - 1)
                {
                    query.append(",");
                }
            }
        }
        query.append(" from ").append("home_privacy_groups");
        if (CollectionUtils.isNotEmpty(groupIdList) == true)
        {
            // Ids are joined as quoted strings, so [3, 7] gives "where gid in ('3', '7')". A null
            // or empty list skips the filter and returns every group.
            String arg = new StringBuilder().append("'").append(TextUtils.join("', '", groupIdList)).append("'").toString();
            query.append(" where ").append("gid").append(" in (").append(arg).append(") ");
        }
        query.append(" order by ").append("order_no");
        LogHolder.debugLog.log(query.toString());
        // The caller owns the returned cursor and must close it.
        return db.rawQuery(query.toString(), null);
    }
    
    public final static List<PrivacyGroup> getGroups(final List<Long> groupIdList)
    {
        final List<PrivacyGroup> privacyGroupList = new ArrayList<PrivacyGroup>();
        Cursor cur = null;
        try
        {
            cur = PrivacyGroupDao.queryGroups(groupIdList);
            // moveToFirst is false on an empty result, so the method then returns an empty list
            // rather than null.
            boolean exists = (cur != null && cur.moveToFirst());
            if (exists)
            {
                do
                {
                    privacyGroupList.add(PrivacyGroupDao.toGroup(cur));
                } while (cur.moveToNext());
            }
        }
        finally
        {
            // The cursor is closed even when toGroup throws partway through.
            PrivacyGroupDao.closeCursor(cur);
        }
        return privacyGroupList;
    }
    
    /**
     * 端末内グループの並び替えを行う
     * @param groupOrder <グループID、順序番号>
     */
    public final static void updateGroupOrder(final Map<Long, Integer> groupOrder)
    {
        // No transaction wraps this loop, so each update commits on its own, and an exception
        // partway leaves earlier rows reordered.
        final SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getWritableDatabase();
        final ContentValues values = new ContentValues();
        for (Long groupId : groupOrder.keySet())
        {
            // Unboxing the map value throws NullPointerException if a key maps to null.
            int orderNo = groupOrder.get(groupId);
            values.clear();
            values.put("order_no", orderNo);
            // update returns the number of rows changed, so an id with no row gives 0 and passes
            // the -1 check unreported.
            final int ret = db.update("home_privacy_groups", values, new StringBuilder().append("gid").append("=").append(" ? ").toString(), new String[] { String.valueOf(groupId) });
            if (ret == -1)
            {
                throw sneakyThrow(new Exception("updateGroupOrder failed. gid : " + groupId));
            }
        }
    }
    
    public static final void detachLineDb()
    {
        // Detaching is attempted only while the flag says linedb is attached.
        if (MyHomeDatabaseHelper.initialized)
        {
            try
            {
                MyHomeDatabaseHelper.getInstance().getReadableDatabase().execSQL(new StringBuilder().append("detach database '").append("linedb").append("'").toString());
                
            }
            catch (Exception e)
            {
                LogHolder.warnLog.log("linedb was not attached");
                
            }
            finally
            {
                // The flag is cleared even when the detach throws, so the next queryGroupMembers
                // call attempts the attach again.
                MyHomeDatabaseHelper.initialized = false;
            }
        }
        
    }
    
    public final static Cursor queryGroupMembers(final Context context, final List<String> projection, final long memberGroupId)
    {
        final SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getReadableDatabase();
        final ProfileProvider profileProvider = AccessManager.getService().getContactProvider();
        
        // Attaches the database file named after the profile's mid as linedb, at most once while
        // the shared flag stays true. If the attach throws, the flag stays false and the next call
        // retries it.
        if (MyHomeDatabaseHelper.initialized == false)
        {
            final SQLiteDatabase readableDatabase = MyHomeDatabaseHelper.getInstance().getReadableDatabase();
            final ProfileProvider profile = AccessManager.getService().getContactProvider();
            try
            {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("attach database '").append(context.getDatabasePath(profile.getMid())).append("' as ").append("linedb");
                readableDatabase.execSQL(sb2.toString());
                MyHomeDatabaseHelper.initialized = true;
                
            }
            catch (Exception e)
            {
                LogHolder.warnLog.log(e);
            }
        }
        StringBuilder query = new StringBuilder();
        query.append("select ").append("mid").append(" as _id, ");
        
        if (CollectionUtils.isEmpty(projection) == true)
        {
            query.append(" * ");
        }
        else
        {
            for (int i = 0; i < projection.size(); i++)
            {
                String column = projection.get(i);
                // Projection columns are qualified with the contact alias c, so they are read from
                // the linedb table rather than the member table.
                query.append("c").append(".").append(column);
                if (i < projection.size() - 1)
                {
                    query.append(",");
                }
            }
        }
        
        // Joins members m to the provider's contact table c in linedb on the mid column and keeps
        // contacts whose status and hidden fields are both 0. Results are sorted by name
        // case-insensitively. The table and column names come from ProfileProvider, and the group
        // id is bound as the single ? argument.
        query.append(" from ").append("home_privacy_group_members").append(" ").append("m join ").append("linedb").append(".").append(profileProvider.getName()).append(" ").append("c").append(" ").append(" on ").append("m").append(".").append("mid").append("=").append("c").append(".").append(profileProvider.getProfileField(ProfileField.MID)).append(" where ").append("m").append(".").append("gid").append("=? and ").append("c").append(".").append(profileProvider.getProfileField(ProfileField.STATUS)).append("=0 and ").append("c").append(".").append(profileProvider.getProfileField(ProfileField.HIDDEN)).append("=0 order by ").append("c").append(".").append(profileProvider.getProfileField(ProfileField.NAME)).append(" collate nocase asc");
        LogHolder.warnLog.log(query.toString());
        return db.rawQuery(query.toString(), new String[] { String.valueOf(memberGroupId) });
    }
    
    /**
     * @param groupId 削除するグループのID
     */
    public final static void deleteGroup(final long groupId)
    {
        SQLiteDatabase db = MyHomeDatabaseHelper.getInstance().getWritableDatabase();
        db.beginTransaction();
        try
        {
            // Removes the group row and its member rows together in one transaction.
            deleteGroupsById(db, new Long[] { groupId });
            deleteMembersByGroupId(db, new Long[] { groupId });
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            // Exceptions are logged and swallowed: the transaction rolls back, and the caller gets
            // no sign of failure.
            LogHolder.debugLog.log(e);
        }
        finally
        {
            db.endTransaction();
        }
    }
    
    /**
     * Reads the current row by column name without moving the cursor, so it suits the " * " cursor
     * from queryGroups once the caller has positioned it.
     */
    public final static PrivacyGroup toGroup(final Cursor groupCursor)
    {
        final PrivacyGroup group = new PrivacyGroup();
        group.id = groupCursor.getLong(groupCursor.getColumnIndex("gid"));
        group.name = groupCursor.getString(groupCursor.getColumnIndex("name"));
        group.memberCount = groupCursor.getInt(groupCursor.getColumnIndex("member_count"));
        group.serverMemberUpdated = groupCursor.getLong(groupCursor.getColumnIndex("server_member_updated"));
        group.localMemberUpdated = groupCursor.getLong(groupCursor.getColumnIndex("local_member_updated"));
        group.orderNo = groupCursor.getInt(groupCursor.getColumnIndex("order_no"));
        return group;
    }
    
    private final static int nextOrderNo(final SQLiteDatabase db)
    {
        int nextOrderNo = 0;
        Cursor cur = null;
        StringBuilder query = new StringBuilder();
        query.append("select max(");
        query.append("order_no");
        query.append(") from ");
        query.append("home_privacy_groups");
        try
        {
            cur = db.rawQuery(query.toString(), null);
            if ((cur != null && !cur.isClosed()) && cur.moveToFirst())
            {
                // The next number is one past the current maximum, so existing orders 0, 1 and 4
                // give 5. If no row can be read, it stays 0.
                nextOrderNo = cur.getInt(0) + 1;
            }
        }
        finally
        {
            closeCursor(cur);
        }
        return nextOrderNo;
    }
    
    private final static boolean hasGroup(SQLiteDatabase db, long groupId)
    {
        int countGroup = 0;
        Cursor cur = null;
        StringBuilder sql = new StringBuilder();
        sql.append("select ");
        sql.append("count(*)");
        sql.append(" from ");
        sql.append("home_privacy_groups");
        sql.append(" where ");
        sql.append("gid");
        sql.append(" = ?");
        try
        {
            cur = db.rawQuery(sql.toString(), new String[] { String.valueOf(groupId) });
            if ((cur != null && !cur.isClosed()) && cur.moveToFirst())
            {
                countGroup = cur.getInt(0);
            }
        }
        finally
        {
            closeCursor(cur);
        }
        // True when at least one row has this gid.
        return (countGroup > 0);
    }
    
    private static final void replaceGroups(final SQLiteDatabase db, final List<PrivacyGroup> groups)
    {
        if (CollectionUtils.isEmpty(groups) == false)
        {
            long ret;
            // Computed once per batch and then incremented per insert, so with a current maximum
            // of 4, two new groups get 5 and 6.
            int orderNo = nextOrderNo(db);
            final ContentValues values = new ContentValues();
            for (final PrivacyGroup group : groups)
            {
                values.clear();
                values.put("gid", group.id);
                values.put("name", group.name);
                values.put("member_count", group.memberCount);
                // order_no and local_member_updated are left out here, so updating an existing
                // group keeps its position and local stamp.
                values.put("server_member_updated", group.serverMemberUpdated);
                
                // あらかじめデータ存在有無を確認することでINSERTかUPDATEかを決め、
                // 片方だけ実行するようにする
                if (hasGroup(db, group.id))
                {
                    // The id is concatenated into the where clause instead of bound.
                    ret = db.update("home_privacy_groups", values, new StringBuilder().append("gid").append("=").append(group.id).toString(), null);
                }
                else
                {
                    values.put("order_no", orderNo);
                    ret = db.insert("home_privacy_groups", null, values);
                    orderNo++;
                }
                // insert returns -1 on error. Any negative result aborts the batch, and the
                // caller's transaction is then rolled back.
                if (ret < 0)
                {
                    throw sneakyThrow(new Exception("replaceGroups failed. gid : " + group.id));
                }
            }
        }
    }
    
    /**
     * 既に登録済みの場合、登録値が置き換わります。
     */
    private static final void addMembers(final SQLiteDatabase db, final long groupId, final List<String> targetIdList)
    {
        if (CollectionUtils.isEmpty(targetIdList) == false)
        {
            long ret;
            final ContentValues values = new ContentValues();
            for (final String memberId : targetIdList)
            {
                values.clear();
                values.put("gid", groupId);
                values.put("mid", memberId);
                ret = db.replace("home_privacy_group_members", null, values);
                if (ret < 0)
                {
                    // One failed replace stops the loop, and the enclosing transaction discards
                    // the rows already added.
                    throw sneakyThrow(new Exception("addMembers failed. gid : " + groupId));
                }
            }
        }
    }
    
    public static final void deleteGroupsById(final SQLiteDatabase db, final Long[] groupIds)
    {
        if (CollectionUtils.isEmpty(groupIds) == false)
        {
            StringBuilder sb = new StringBuilder();
            // TextUtils.join over Long[] {3, 7} gives "'3', '7'", so the statement becomes "delete
            // from home_privacy_groups where gid in ('3', '7')". When CollectionUtils.isEmpty
            // reports the array empty, nothing runs.
            sb.append("'").append(TextUtils.join("', '", groupIds)).append("'");
            StringBuilder sql = new StringBuilder();
            sql.append("delete from ");
            sql.append("home_privacy_groups");
            sql.append(" where ");
            sql.append("gid");
            sql.append(" in (%s)");
            db.execSQL(String.format(sql.toString(), sb.toString()));
        }
    }
    
    private static final void deleteMembersByGroupId(final SQLiteDatabase db, final Long[] groupIds)
    {
        if (CollectionUtils.isEmpty(groupIds) == false)
        {
            StringBuilder sb = new StringBuilder();
            // Uses the same quoted-list pattern as deleteGroupsById, applied to the member table.
            sb.append("'").append(TextUtils.join("', '", groupIds)).append("'");
            StringBuilder sql = new StringBuilder();
            sql.append("delete from ");
            sql.append("home_privacy_group_members");
            sql.append(" where ");
            sql.append("gid");
            sql.append(" in (%s)");
            db.execSQL(String.format(sql.toString(), sb.toString()));
        }
    }
    
    private static final void updateLocalMemberUpdateTime(final SQLiteDatabase db, final long groupId, final long serverMemberUpdated)
    {
        ContentValues values = new ContentValues();
        values.put("local_member_updated", serverMemberUpdated);
        // Changes only local_member_updated. A gid with no row updates 0 rows, which is not
        // treated as a failure.
        final int ret = db.update("home_privacy_groups", values, new StringBuilder().append("gid").append("=").append(groupId).toString(), null);
        if (ret == -1)
        {
            throw sneakyThrow(new Exception("updateLocalMemberUpdateTime failed. gid : " + groupId));
        }
    }
    
    private static final void closeCursor(final Cursor cursor)
    {
        // Errors from close are swallowed, so the cleanup in a finally block never replaces the
        // caller's result or exception.
        if (cursor != null)
        {
            try
            {
                cursor.close();
            }
            catch (Exception e)
            {
            }
        }
    }
    
    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T
    {
        // Type erasure makes this cast unchecked, so the original exception propagates unchanged.
        // The method never returns normally, and callers write "throw sneakyThrow(...)" so the
        // compiler sees the throw.
        throw (T) thrown;
    }
}
