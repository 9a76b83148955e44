/*
 * Declares the esk_history table of type, key and creation time entries, indexed both for
 * uniqueness and for recency.
 */
package unnamed;

public final class EskHistoryTable extends DbTable {
    public static final TableColumn typeColumn = TableColumn.newBuilder("type", ColumnType.INTEGER).build();
    public static final TableColumn keyColumn = TableColumn.newBuilder("key", ColumnType.TEXT).build();
    public static final TableColumn createdTimeColumn = TableColumn.newBuilder("created_time", ColumnType.DATE).build();
    /**
     * The unique index keeps one row per type and key pair; the second index serves listing a
     * type's entries newest first.
     */
    public static final TableSchema table = TableSchema.newTable("esk_history").addColumn(typeColumn).addColumn(keyColumn).addColumn(createdTimeColumn).addIndex(IndexScheme.uniqueIndex("IDX_TYPE_KEY").addColumn(typeColumn).addColumn(keyColumn).build()).addIndex(IndexScheme.nonUniqueIndex("IDX_TYPE_CREATEDTIME").addColumn(typeColumn).addDescColumn(createdTimeColumn).build()).build();

    public EskHistoryTable() {
        super(table.tableName, table.createTableSql(), table.createIndexSql());
    }
}
