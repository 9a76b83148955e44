/*
 * Writes rows of the items table by item id. updateItem replaces type and data on the matching row
 * and returns the count, and insertItem adds a new row. The id is bound as its decimal string in
 * the where clause.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class ItemsDao
{
    public static final int updateItem(SQLiteDatabase db, int lineItemId, String type, String data)
    {
        return ItemsTable.table.update(db).put(ItemsTable.type, (Object) type).put(ItemsTable.data, (Object) data).whereClause(ItemsTable.itemId.getSelection(), new String[] { String.valueOf(lineItemId) }).update();
    }

    public static final void insertItem(SQLiteDatabase db, int lineItemId, String type, String data)
    {
        ItemsTable.table.insert(db).put(ItemsTable.itemId, Integer.valueOf(lineItemId)).put(ItemsTable.type, type).put(ItemsTable.data, data).insert();
    }
}
