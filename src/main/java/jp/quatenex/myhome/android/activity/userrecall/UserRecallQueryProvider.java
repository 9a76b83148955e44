/*
 * Builds the suggestion cursor for the mention dropdown from the main database. It ignores the
 * filter text it is given and uses the edit text's getMentionQuery instead. It passes the recalled
 * mids and the query columns to ContactDao, and returns null while there is no query.
 */
package jp.quatenex.myhome.android.activity.userrecall;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.FilterQueryProvider;

import unnamed.BuddyStatus;
import unnamed.BuddyType;
import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.RegistrationType;
import unnamed.StringUtils;

final class UserRecallQueryProvider
    implements FilterQueryProvider
{

    final UserRecallEditText editText;

    UserRecallQueryProvider(UserRecallEditText userrecalledittext)
    {
        editText = userrecalledittext;
    }

    public final Cursor runQuery(CharSequence charsequence)
    {
        Cursor cursor;
        if (StringUtils.isEmpty(editText.getMentionQuery()))
        {
            cursor = null;
        } else
        {
            SQLiteDatabase sqlitedatabase = DatabaseManager.getReadable(DbType.MAIN);
            // With a filtered mid list, the query also accepts NOT_REGISTERED contacts and the
            // RECOMMENDED, BLOCKED and BLOCKED_RECOMMENDED statuses; without one, it keeps to
            // ONEWAY or BOTH registration and NORMAL status.
            if (editText.filteredMids != null)
                cursor = ContactDao.queryContactsWithFilters(sqlitedatabase, editText.getMentionQuery(), editText.filteredMids, editText.recalledMids, Boolean.valueOf(false), new RegistrationType[] {
                    RegistrationType.ONEWAY, RegistrationType.BOTH, RegistrationType.NOT_REGISTERED
                }, new BuddyStatus[] {
                    BuddyStatus.NORMAL, BuddyStatus.RECOMMENDED, BuddyStatus.BLOCKED, BuddyStatus.BLOCKED_RECOMMENDED
                }, new BuddyType[] {
                    BuddyType.NORMAL
                }, editText.queryColumns);
            else
                cursor = ContactDao.queryContactsWithFilters(sqlitedatabase, editText.getMentionQuery(), null, editText.recalledMids, Boolean.valueOf(false), new RegistrationType[] {
                    RegistrationType.ONEWAY, RegistrationType.BOTH
                }, new BuddyStatus[] {
                    BuddyStatus.NORMAL
                }, new BuddyType[] {
                    BuddyType.NORMAL
                }, editText.queryColumns);
            // A null or empty result is closed and replaced by the cursor of a second rawQuery on
            // the readable main database.
            if (cursor == null || cursor.getCount() <= 0)
            {
                if (cursor != null)
                    cursor.close();
                cursor = DatabaseManager.getReadable(DbType.MAIN).rawQuery("", null);
            }
        }
        return cursor;
    }
}
