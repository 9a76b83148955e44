/*
 * Defines the item_revision table with four columns: latest and downloaded scheme as text and
 * latest and downloaded revision as longs, with no primary key. SuggestDatabaseHelper recreates it
 * along with the other suggest tables, and ItemRevisionDao reads and updates it.
 */
package unnamed;

public final class ItemRevisionTable extends DbTable
{
    public static final TableColumn latestScheme;
    public static final TableColumn latestRevision;
    public static final TableColumn downloadedScheme;
    public static final TableColumn downloadedRevision;
    public static final TableSchema table;

    static
    {
        latestScheme = TableColumn.newBuilder("latest_scheme", ColumnType.TEXT).build();
        latestRevision = TableColumn.newBuilder("latest_revision", ColumnType.LONG).build();
        downloadedScheme = TableColumn.newBuilder("downloaded_scheme", ColumnType.TEXT).build();
        downloadedRevision = TableColumn.newBuilder("downloaded_revision", ColumnType.LONG).build();
        table = TableSchema.newTable("item_revision").addColumn(latestScheme).addColumn(latestRevision).addColumn(downloadedScheme).addColumn(downloadedRevision).build();
    }

    public ItemRevisionTable()
    {
        super(table);
    }
}
