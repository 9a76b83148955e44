/*
 * Defines the items table, keyed by an integer item_id primary key, with text type and data
 * columns. ItemsDao writes to it and SuggestDatabaseHelper creates it.
 */
package unnamed;

public final class ItemsTable extends DbTable
{
    public static final TableColumn itemId;
    public static final TableColumn type;
    public static final TableColumn data;
    public static final TableSchema table;

    static
    {
        itemId = TableColumn.newBuilder("item_id", ColumnType.INTEGER).markPrimaryKey().build();
        type = TableColumn.newBuilder("type", ColumnType.TEXT).build();
        data = TableColumn.newBuilder("data", ColumnType.TEXT).build();
        table = TableSchema.newTable("items").addColumn(itemId).addColumn(type).addColumn(data).build();
    }

    public ItemsTable()
    {
        super(table);
    }
}
