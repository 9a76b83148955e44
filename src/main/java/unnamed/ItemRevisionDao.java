/*
 * Reads and partially updates the item_revision table. updateRevision pairs each value with an
 * assigned flag and puts only the columns whose flag is true, so a caller can change one field
 * without overwriting the others.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class ItemRevisionDao
{
    public static final Cursor queryAllRevisions(SQLiteDatabase db)
    {
        return ItemRevisionTable.table.query(db).query();
    }

    /**
     * No where clause is set, so every row in the table receives the assigned columns. Returns the
     * row count reported by update().
     */
    public static final int updateRevision(SQLiteDatabase db, boolean latestSchemeAssigned, String latestScheme, boolean latestRevisionAssigned, long latestRevision, boolean downloadedSchemeAssigned, String downloadedScheme, boolean downloadedRevisionAssigned, long downloadedRevision)
    {
        UpdateStatement update = ItemRevisionTable.table.update(db);

        if (latestSchemeAssigned)
        {
            update.put(ItemRevisionTable.latestScheme, (Object) latestScheme);
        }

        if (latestRevisionAssigned)
        {
            update.put(ItemRevisionTable.latestRevision, Long.valueOf(latestRevision));
        }

        if (downloadedSchemeAssigned)
        {
            update.put(ItemRevisionTable.downloadedScheme, (Object) downloadedScheme);
        }

        if (downloadedRevisionAssigned)
        {
            update.put(ItemRevisionTable.downloadedRevision, Long.valueOf(downloadedRevision));
        }

        return update.update();
    }
}
