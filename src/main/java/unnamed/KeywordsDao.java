/*
 * Maintains the keywords table. updateKeyword rewrites word, dkey and the joined tag ids of the
 * row with the given id, and insertKeyword adds a row. deleteKeywordsByDkey removes every keyword
 * carrying that dkey. Update and delete return the affected row count.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class KeywordsDao
{
    public static final int updateKeyword(SQLiteDatabase db, long lineKeywordId, String word, String dkey, String tagJoined)
    {
        return KeywordsTable.table.update(db).put(KeywordsTable.word, (Object) word).put(KeywordsTable.dkey, (Object) dkey).put(KeywordsTable.tagIds, (Object) tagJoined).whereClause(KeywordsTable.keywordId.getSelection(), new String[] { String.valueOf(lineKeywordId) }).update();
    }

    public static final void insertKeyword(SQLiteDatabase db, long lineKeywordId, String word, String dkey, String tagJoined)
    {
        KeywordsTable.table.insert(db).put(KeywordsTable.keywordId, Long.valueOf(lineKeywordId)).put(KeywordsTable.word, word).put(KeywordsTable.dkey, dkey).put(KeywordsTable.tagIds, tagJoined).insert();
    }

    public static final int deleteKeywordsByDkey(SQLiteDatabase db, String dkey)
    {
        return KeywordsTable.table.delete(db).whereClause(KeywordsTable.dkey.getSelection(), new String[] { dkey }).execute();
    }
}
