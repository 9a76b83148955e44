/*
 * Defines the suggest_dictionaries table, with one row per dkey primary key. Besides a display
 * name, it keeps a latest and a downloaded scheme and revision pair, a boolean is_used flag, an
 * integer order_num and bloom_filter_data as a BLOB. SuggestDictionaryDao reads all rows and
 * updates one row at a time by dkey, using these column objects for put and getSelection.
 */
package unnamed;

public final class SuggestDictionariesTable extends DbTable
{
    public static final TableColumn dkey;
    public static final TableColumn displayName;
    public static final TableColumn latestScheme;
    public static final TableColumn latestRevision;
    public static final TableColumn downloadedScheme;
    public static final TableColumn downloadedRevision;
    public static final TableColumn isUsed;
    public static final TableColumn orderNum;
    public static final TableColumn bloomFilterData;
    public static final TableSchema table;

    static
    {
        dkey = TableColumn.newBuilder("dkey", ColumnType.TEXT).markPrimaryKey().build();
        displayName = TableColumn.newBuilder("display_name", ColumnType.TEXT).build();
        latestScheme = TableColumn.newBuilder("latest_scheme", ColumnType.TEXT).build();
        latestRevision = TableColumn.newBuilder("latest_revision", ColumnType.LONG).build();
        downloadedScheme = TableColumn.newBuilder("downloaded_scheme", ColumnType.TEXT).build();
        downloadedRevision = TableColumn.newBuilder("downloaded_revision", ColumnType.LONG).build();
        isUsed = TableColumn.newBuilder("is_used", ColumnType.BOOLEAN).build();
        orderNum = TableColumn.newBuilder("order_num", ColumnType.INTEGER).build();
        bloomFilterData = TableColumn.newBuilder("bloom_filter_data", ColumnType.BLOB).build();
        table = TableSchema.newTable("suggest_dictionaries").addColumn(dkey).addColumn(displayName).addColumn(latestScheme).addColumn(latestRevision).addColumn(downloadedScheme).addColumn(downloadedRevision).addColumn(isUsed).addColumn(orderNum).addColumn(bloomFilterData).build();
    }

    public SuggestDictionariesTable()
    {
        super(table);
    }
}
