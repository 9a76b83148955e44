/*
 * Builds membership and contact queries on the main readable database. queryAcceptedMemberIds,
 * queryPendingMemberIds and queryAllMemberIds share queryMemberships, which turns optional filters
 * and paging into a selection, bind arguments and an SQLite LIMIT. Those list methods close their
 * cursor and return an empty list for an empty id. The search and contact methods return an open
 * cursor that the caller must close, and all sort by contact name ignoring case, some after
 * acceptance. User search text is escaped so that % and _ match literally.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class MembershipQuery
{
	/**
	 * A single accessor with no fields, shared by every caller.
	 */
	private static final CursorAccessor cursorAccessor = new MembershipCursorAccessor();

    public static final List getAcceptedMemberIds(String id, Integer maximum)
    {
        // A null maximum means no LIMIT; see queryMemberships.
        return queryAcceptedMemberIds(DatabaseManager.getReadable(DbType.MAIN), id, maximum);
    }

    public static final boolean isAcceptedMember(SQLiteDatabase database, String id, String profileId)
    {
        Cursor c = null;
        try
        {
            StringBuilder selection = (new StringBuilder()).append("id=? and m_id=?").append(" and is_accepted=?");
            String selectionArgs[] = (new String[] {
                id, profileId, "1"
            });
            String columns[] = (new String[] {
                "m_id"
            });
            c = database.query("membership", columns, selection.toString(), selectionArgs, null, null, null);
            // True when at least one accepted row exists for this chat and member; only m_id is
            // fetched because only existence matters.
            return c.moveToFirst();
        }
        finally
        {
            if(c != null)
                c.close();
        }
    }

    public static final List queryAcceptedMemberIds(SQLiteDatabase database, String id, Integer maximum)
    {
        List profileIds = new ArrayList();
        if(StringUtils.isNotEmpty(id))
        {
            Cursor c = null;
            try
            {
                String orderBy = SqlUtils.orderBy("created_time");
                // queryMemberships ignores offset 0, so maximum alone sets the limit: 5 gives
                // "LIMIT 5", while null or 0 gives none.
                c = queryMemberships(database, id, Boolean.valueOf(true), orderBy, maximum, Integer.valueOf(0));
                if(c.moveToFirst())
                {
                    do
                        profileIds.add(CursorUtils.getString(c, "m_id"));
                    while(c.moveToNext());
                }
            }
            finally
            {
                if(c != null)
                    c.close();
            }
        }
        return profileIds;
    }

    private static List queryPendingMemberIds(SQLiteDatabase database, String id)
    {
        List profileIds = new ArrayList();
        if(StringUtils.isNotEmpty(id))
        {
            Cursor c = null;
            try
            {
                String orderBy = SqlUtils.orderBy("created_time");
                // A max of -1 disables the limit, so every pending member is returned.
                c = queryMemberships(database, id, Boolean.valueOf(false), orderBy, Integer.valueOf(-1), Integer.valueOf(0));
                if(c.moveToFirst())
                {
                    do
                        profileIds.add(CursorUtils.getString(c, "m_id"));
                    while(c.moveToNext());
                }
            }
            finally
            {
                if(c != null)
                    c.close();
            }
        }
        return profileIds;
    }

    public static final List getPendingMemberIds(String id)
    {
        return queryPendingMemberIds(DatabaseManager.getReadable(DbType.MAIN), id);
    }

    public static final List queryAllMemberIds(SQLiteDatabase database, String id)
    {
        List profileIds = new ArrayList();
        if(StringUtils.isNotEmpty(id))
        {
            Cursor c = null;
            try
            {
                String orderBy = SqlUtils.orderBy("created_time");
                // No acceptance filter and no limit, so accepted and pending members are both
                // listed.
                c = queryMemberships(database, id, null, orderBy, null, null);
                if(c.moveToFirst())
                {
                    do
                        profileIds.add(CursorUtils.getString(c, "m_id"));
                    while(c.moveToNext());
                }
            }
            finally
            {
                if(c != null)
                    c.close();
            }
        }
        return profileIds;
    }

    public static final List getAllMemberIds(String id)
    {
        return queryAllMemberIds(DatabaseManager.getReadable(DbType.MAIN), id);
    }

    private static final Cursor queryMemberships(SQLiteDatabase database, String id, Boolean isAccepted, String orderBy, Integer max, Integer offset)
    {
        boolean enableId = StringUtils.isNotEmpty(id);
        boolean enableAccepted = isAccepted != null;
        // Sized to the filters in use, so the array length always equals the number of ? marks in
        // the selection.
        String selectionArgs[] = new String[(enableAccepted ? 1 : 0) + (enableId ? 1 : 0)];
        StringBuilder selectionBuilder = new StringBuilder();
        int argPosition = 0;
        if(enableId)
        {
            selectionBuilder.append("id");
            selectionBuilder.append("=?");
            selectionArgs[0] = id;
            // Puts the acceptance argument after the id argument when both filters apply.
            argPosition = 1;
        }
        if(enableAccepted)
        {
            // For example, id "g1" with isAccepted true gives "id=? and is_accepted=?" and ["g1",
            // "1"]. An empty id with false gives "is_accepted=?" and ["0"].
            if(selectionBuilder.length() > 0)
                selectionBuilder.append(" and ");
            selectionBuilder.append("is_accepted=?");
            selectionArgs[argPosition] = isAccepted.booleanValue() ? "1" : "0";
        }
        String columns[] = {
            "id", "m_id", "is_accepted", "updated_time", "created_time"
        };
        String limit = null;
        // A limit is set only for a positive max; an offset given without one is dropped.
        if((max != null || offset != null) && max != null && max.intValue() > 0)
        {
            // SQLite reads this as "offset,count", so max 20 with offset 40 gives "40,20", which
            // is rows 41 to 60.
            if(offset != null && offset.intValue() > 0)
                limit = new StringBuilder().append(offset).append(",").append(max != null ? max.intValue() : 0).toString();
            else
                limit = max.toString();
        }
        return database.query("membership", columns, selectionBuilder.toString(), selectionArgs, null, null, orderBy, limit);
    }

    public static final CursorAccessor getCursorAccessor()
    {
        return cursorAccessor;
    }

    public static final Cursor searchMembers(String id, String q)
    {
        boolean hasQuery;
        String selectionArgs[];
        StringBuilder sql = new StringBuilder();
        // The left outer join keeps members that have no contacts row. m.m_id is aliased as
        // membership_mid because c.* also brings a c.m_id, which is null for those rows.
        sql.append("select m.m_id as membership_mid, c.*, m.is_accepted from membership m LEFT OUTER join contacts c on m.m_id=c.m_id where m.id=?");
        hasQuery = q != null && q.length() > 0;
        // Tab is the LIKE escape character. A non-empty query also drops rows without a contact,
        // since a null name never matches.
        if(hasQuery)
            sql.append(" and c.name like ? escape '\t'");
        // Accepted members come first, then the current user, then names ignoring case.
        sql.append(" order by m.is_accepted desc, CASE WHEN m.m_id IS ? THEN 0 ELSE 1 END, c.name collate nocase asc");
        if(hasQuery)
        {
            // Escapes the user's wildcards so they match literally: "50%" becomes "%50\t%%".
            String q2 = q.replaceAll("%", "\t%").replaceAll("_", "\t_");
            // The bind order follows the placeholders: chat id, pattern, then the current user's
            // mid for the ORDER BY.
            selectionArgs = (new String[] {id, "%" + q2 + "%", AccountManager.getInstance().getMyMid()});
        } else
        {
            selectionArgs = (new String[] {id, AccountManager.getInstance().getMyMid()});
        }
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        return db.rawQuery(sql.toString(), selectionArgs);
    }

    public static final Cursor searchFriends(String id, String query)
    {
        boolean hasQuery;
        String selectionArgs[];
        StringBuilder sql = new StringBuilder();
        // The inner join keeps only members with a contacts row, and m.m_id!=? removes the current
        // user.
        sql.append("select c.*, m.is_accepted from membership m join contacts c on m.m_id=c.m_id where m.id=? and m.m_id!=?");
        hasQuery = query != null && query.length() > 0;
        if(hasQuery)
            sql.append(" and c.name like ? escape '\t'");
        sql.append(" order by m.is_accepted desc, c.name collate nocase asc");
        if(hasQuery)
        {
            String q = "%" + query.replaceAll("%", "\t%").replaceAll("_", "\t_") + "%";
            // Here the current user's mid comes before the pattern, matching this SQL's
            // placeholder order, which differs from searchMembers.
            selectionArgs = (new String[] {id, AccountManager.getInstance().getMyMid(), q});
        } else
        {
            selectionArgs = (new String[] {id, AccountManager.getInstance().getMyMid()});
        }
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        return db.rawQuery(sql.toString(), selectionArgs);
    }

    public static final Cursor getFilteredContacts(String id, boolean normalOnly, boolean hideBlocked)
    {
        String selectionArgs[];
        StringBuilder sql = new StringBuilder();
        // Keeps only accepted members that have a contacts row, leaving out the current user;
        // SQLite treats == as =.
        sql.append("select c.*, m.created_time from membership m join contacts c on m.m_id=c.m_id where m.id=? and m.is_accepted=1 and m.m_id!=?");
        if(normalOnly)
            sql.append(" and c.contact_kind==0");
        if(hideBlocked)
        {
            // Drops contacts whose status is either blocked code; all other statuses stay.
            sql.append(" and (c.status!=").append(BuddyStatus.BLOCKED.code).append(" and c.status!=")
                .append(BuddyStatus.BLOCKED_RECOMMENDED.code).append(")");
        }
        sql.append(" order by c.name collate nocase asc");
        selectionArgs = (new String[] {
            id, AccountManager.getInstance().getMyMid()
        });
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        return db.rawQuery(sql.toString(), selectionArgs);
    }

    public static final Cursor getContacts(String id)
    {
        // Applies no kind or status filter.
        return getContactsByColumns(id, false, false);
    }

    public static final Cursor getContactsByColumns(String id, boolean normalOnly, boolean hideBlocked)
    {
        String selectionArgs[];
        StringBuilder sql = new StringBuilder();
        // Same shape as getFilteredContacts, but the table and column names come from
        // ChatMemberTable and no acceptance condition is added.
        sql.append("select c.*, m.").append(ChatMemberTable.createdTimeColumn.name).append(" from ").append(ChatMemberTable.table.tableName)
            .append(" m join contacts c on m.").append(ChatMemberTable.midColumn.name).append("=c.m_id where m.").append(ChatMemberTable.chatIdColumn.name)
            .append("=? and m.").append(ChatMemberTable.midColumn.name).append("!=?");
        if(normalOnly)
            sql.append(" and c.contact_kind==0");
        if(hideBlocked)
        {
            sql.append(" and (c.status!=").append(BuddyStatus.BLOCKED.code).append(" and c.status!=")
                .append(BuddyStatus.BLOCKED_RECOMMENDED.code).append(")");
        }
        sql.append(" order by c.name collate nocase asc");
        selectionArgs = (new String[] {
            id, AccountManager.getInstance().getMyMid()
        });
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        return db.rawQuery(sql.toString(), selectionArgs);
    }

    public static final List getNormalFriendMemberIds(String id)
    {
        ArrayList profileIds = new ArrayList();
        Cursor cursor = null;
        try {
            StringBuilder sql = new StringBuilder();

            // Keeps accepted members other than the current user whose contact has the NORMAL
            // kind, an ONEWAY or BOTH relation code, and NORMAL status.
            sql.append("select m.m_id from membership m join contacts c on m.m_id=c.m_id where m.id=?")
                .append(" and m.is_accepted=1")
                .append(" and m.m_id!=?")
                .append(" and c.contact_kind=").append(BuddyType.NORMAL.code)
                .append(" and c.")
                .append("relation in (" + RegistrationType.ONEWAY.code + ", " + RegistrationType.BOTH.code + ")")
                .append(" and c.status=").append(BuddyStatus.NORMAL.code);

            String selectionArgs[];
            SQLiteDatabase db;
            String s;
            s = sql.toString();
            selectionArgs = new String[]{id, AccountManager.getInstance().getMyMid()};
            db = DatabaseManager.getReadable(DbType.MAIN);
            cursor = db.rawQuery(s, selectionArgs);
            // A null cursor or an empty result returns the empty list; the finally block still
            // closes any cursor.
            if(cursor == null || !cursor.moveToFirst())
                return profileIds;
            do
                profileIds.add(cursor.getString(0));
            while(cursor.moveToNext());
        }
        finally {
            if(cursor != null)
            {
                try
                {
                    // A failure in close is caught and ignored, so the collected list is still
                    // returned.
                    cursor.close();
                }
                catch(Exception e) { }
            }
        }
        return profileIds;
    }
}
