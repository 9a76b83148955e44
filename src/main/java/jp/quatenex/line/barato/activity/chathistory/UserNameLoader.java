/*
 * Background loader for UserNameCache.prefetch. It reads rows for the requested ids from the main
 * database and stores each row's server id and chat id column values as key and value in the
 * owning cache.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import unnamed.ChatHistoryDao;
import unnamed.ChatHistoryTable;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.SqlUtils;

final class UserNameLoader
    implements Runnable
{

    UserNameLoader(UserNameCache nameCache, List list)
    {
        owner = nameCache;
        ids = list;
    }

    @Override
    public final void run()
    {
        new ChatHistoryDao();
        SQLiteDatabase database = DatabaseManager.getReadable(DbType.MAIN);
        // The ids are queried in the chunks SqlUtils.chunkArgs returns. Each chunk becomes one IN
        // clause on the server id column, with its ids as the bind arguments.
        String chunks[][] = SqlUtils.chunkArgs((String[])ids.toArray(new String[ids.size()]));
        for(String args[] : chunks)
        {
            Cursor cursor = null;
            try
            {
                cursor = ChatHistoryTable.table.query(database).whereClause(SqlUtils.buildInClause(ChatHistoryTable.serverIdColumn.name, args), args).query();
                if(cursor.moveToFirst())
                {
                    do
                    {
                        String s = ChatHistoryTable.serverIdColumn.readString(cursor);
                        String s1 = ChatHistoryTable.chatIdColumn.readString(cursor);
                        owner.cache.put(s, s1);
                    } while(cursor.moveToNext());
                }
            }
            catch(Exception exception) { }
            finally
            {
                // A chunk whose query fails is skipped and the loop moves on to the next chunk.
                // The cursor is closed here whether the query succeeded or not.
                if(cursor != null)
                    cursor.close();
            }
        }
    }

    final List ids;
    final UserNameCache owner;
}
