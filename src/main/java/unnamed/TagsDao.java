/*
 * Queries and maintains the tags table, where the pair of tag_id and dkey identifies a row.
 * queryTags builds one IN filter per column from the caller's arrays and binds every value as an
 * argument. Updating or deleting a single tag uses the precomputed two-column where clause.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class TagsDao
{
    /**
     * Built once when the class loads. Its arguments are bound with the tag id first and the dkey
     * second, the order updateTag and deleteTag both follow.
     */
    private static final String tagWhereClause = TagsTable.tagId.getSelection() + " AND " + TagsTable.dkey.getSelection();

    public static final Cursor queryTags(SQLiteDatabase db, String[] tagIds, String[] dkeys)
    {
        // Returns null rather than a cursor when either array is null or empty, so callers must
        // check the result for null.
        if ((tagIds == null) || (tagIds.length == 0) || (dkeys == null) || (dkeys.length == 0))
        {
            return null;
        }

        // Each argument list is capped at 100 entries
        int max = 100;

        // Entries past the first 100 are dropped; for example, 150 tag ids keep only the first
        // 100, so at most 200 arguments are bound.
        if (tagIds.length > max)
        {
            String[] temp = new String[max];
            System.arraycopy(tagIds, 0, temp, 0, max);
            tagIds = temp;
        }

        if (dkeys.length > max)
        {
            String[] temp = new String[max];
            System.arraycopy(dkeys, 0, temp, 0, max);
            dkeys = temp;
        }

        StringBuilder whereClauseBuffer = new StringBuilder();

        // The clause lists tag_id before dkey, matching the args array below, which copies the tag
        // ids first and the dkeys after them.
        String whereInTagId = SqlUtils.buildInClause(TagsTable.tagId.name, tagIds);
        whereClauseBuffer.append(whereInTagId).append(" AND ");

        String whereInDkey = SqlUtils.buildInClause(TagsTable.dkey.name, dkeys);
        whereClauseBuffer.append(whereInDkey);

        String[] args = new String[tagIds.length + dkeys.length];
        System.arraycopy(tagIds, 0, args, 0, tagIds.length);
        System.arraycopy(dkeys, 0, args, tagIds.length, dkeys.length);

        return TagsTable.table.query(db).whereClause(whereClauseBuffer.toString(), args).query();
    }

    public static final int updateTag(SQLiteDatabase db, int tagId, String dkey, String word, String itemIdJoined)
    {
        // Returns the number of rows updated, which the unique index on tag_id and dkey limits to
        // at most one.
        return TagsTable.table.update(db).put(TagsTable.word, (Object) word).put(TagsTable.items, (Object) itemIdJoined).whereClause(tagWhereClause, new String[] { String.valueOf(tagId), dkey }).update();
    }

    public static final void insertTag(SQLiteDatabase db, int tagId, String dkey, String word, String itemId)
    {
        TagsTable.table.insert(db).put(TagsTable.tagId, Integer.valueOf(tagId)).put(TagsTable.dkey, dkey).put(TagsTable.word, word).put(TagsTable.items, itemId).insert();
    }

    public static final int deleteTag(SQLiteDatabase db, int tagId, String dkey)
    {
        return TagsTable.table.delete(db).whereClause(tagWhereClause, new String[] { String.valueOf(tagId), dkey }).execute();
    }

    /**
     * Removes every tag row that carries the given dkey and returns how many rows were deleted.
     */
    public static final int deleteTagsByDkey(SQLiteDatabase db, String dkey)
    {
        return TagsTable.table.delete(db).whereClause(TagsTable.dkey.getSelection(), new String[] { dkey }).execute();
    }
}
