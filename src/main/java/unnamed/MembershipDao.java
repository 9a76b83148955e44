/*
 * Runs direct SQL on the membership table of the main readable database to count and list
 * memberships, closing each cursor in a finally block. countAcceptedMembership and
 * getJoinedGroupIds answer null input with 0 or an empty list, while getFilteredMemberIds returns
 * null for an empty id. getContactMemberIds reuses MembershipQuery's contact cursors and its
 * shared accessor to collect member ids.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.model.MembershipStatus;

public final class MembershipDao
{
	public static int countAcceptedMembership(String id, String profileId)
    {
        int count = 0;
        if(id != null && profileId != null)
        {
            SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
            Cursor c = null;
            try
            {
                String sql = "SELECT COUNT(*) FROM membership WHERE id=? AND m_id=? AND is_accepted=?";
                String selectionArgs[] = new String[3];
                selectionArgs[0] = id;
                selectionArgs[1] = profileId;
                // Acceptance is matched against MembershipStatus.JOINED's code, passed as text.
                int joinedCode = MembershipStatus.JOINED.code;
                String joinedArg = Integer.toString(joinedCode);
                selectionArgs[2] = joinedArg;
                c = db.rawQuery(sql, selectionArgs);
                // COUNT(*) returns one row, so the first move normally finds the count; with no
                // row the count stays 0.
                if(c.moveToFirst())
                    count = c.getInt(0);
                else if(c.moveToNext())
                    count = c.getInt(0);
            }
            finally
            {
                if(c != null)
                    c.close();
            }
        }
        return count;
    }

    public static java.util.List getJoinedGroupIds(String id)
    {
        ArrayList ids;
        if(id != null)
        {
            // Builds "select distinct id from membership where is_accepted=? and m_id=?", so each
            // id where the member is joined appears once.
            String sql = (new StringBuilder()).append((new StringBuilder()).append((new StringBuilder()).append((new StringBuilder()).append((new StringBuilder()).append("select").append(" ").toString()).append("distinct").append(" ").toString()).append("id").toString()).append(" from ").append("membership").append(" ").toString()).append("where is_accepted=? and ").append("m_id").append("=?").toString();
            SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
            Cursor cursor = null;
            try
            {
                int joinedCode = MembershipStatus.JOINED.code;
                String selectionArgs[] = new String[2];
                // The bind order follows the placeholders: the status code first, then the member
                // id.
                selectionArgs[0] = String.valueOf(joinedCode);
                selectionArgs[1] = id;
                cursor = db.rawQuery(sql, selectionArgs);
                ids = new ArrayList();
                for(; cursor.moveToNext(); ids.add(cursor.getString(0)));
            }
            finally
            {
                if(cursor != null)
                    cursor.close();
            }
        } else
        {
            ids = new ArrayList();
        }
        return ids;
    }

    public static List getFilteredMemberIds(String id, boolean accepted, boolean hidden)
    {
        if(StringUtils.isEmpty(id))
            return null;
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        ArrayList result = new ArrayList();
        Cursor cursor = null;
        try
        {
            StringBuilder sql = new StringBuilder();
            // The left outer join keeps members that have no contacts row; their c columns are
            // then null.
            sql.append((new StringBuilder()).append((new StringBuilder()).append("SELECT ").append((new StringBuilder()).append("m.").append("m_id").toString()).append(" FROM ").append((new StringBuilder()).append("membership").append(" m ").toString()).append("LEFT OUTER JOIN ").append((new StringBuilder()).append("contacts").append(" c on m.").append("m_id").append("=c.").append("m_id").toString()).append((new StringBuilder()).append(" WHERE ").append("id").append("=? and ").append("is_accepted").append("=?").toString()).toString()).toString());
            // When hidden is false, this condition also drops members without a contacts row,
            // because a null kind never equals 0.
            if(!hidden)
                sql.append((new StringBuilder()).append(" and c.").append("contact_kind").append("=0").toString());
            // Puts the current user's row first, using IS so that nulls compare too; the rest sort
            // by contact name, ignoring case.
            sql.append(" ORDER BY CASE WHEN m.").append("m_id").append(" IS ? THEN 0 ELSE 1 END, ");
            sql.append((new StringBuilder()).append("c.").append("name").toString()).append(" collate nocase asc");
            String selectionArgs[];
            String acceptedFlag;
            String sql1;
            if(accepted)
                acceptedFlag = "1";
            else
                acceptedFlag = "0";
            // The bind order matches the placeholders: chat id, then "1" or "0" for is_accepted,
            // then the current user's mid for the ORDER BY.
            selectionArgs = new String[3];
            selectionArgs[0] = id;
            selectionArgs[1] = acceptedFlag;
            selectionArgs[2] = AccountManager.getInstance().getMyMid();
            sql1 = sql.toString();
            cursor = db.rawQuery(sql1, selectionArgs);
            while(cursor.moveToNext())
                result.add(cursor.getString(0));
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return result;
    }

    public static List getContactMemberIds(String id, boolean fullMemberIds)
    {
        ArrayList result;
        Cursor cursor;
        result = new ArrayList();
        cursor = null;
        try
        {
            // Both cursors exclude the current user and need a contacts row. The second also keeps
            // only contact_kind 0 and drops both blocked statuses.
            if(fullMemberIds)
                cursor = MembershipQuery.getContacts(id);
            else
                cursor = MembershipQuery.getContactsByColumns(id, true, true);
            CursorAccessor accessor = MembershipQuery.getCursorAccessor();
            for(; cursor.moveToNext(); result.add(accessor.getMid(cursor)));
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return result;
    }
}
