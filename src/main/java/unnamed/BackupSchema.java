/*
 * Extends ChatHistoryTable with a static LONG column named "id" and a schema field that starts
 * null.
 */
package unnamed;

public final class BackupSchema extends ChatHistoryTable {
    private TableSchema schema = null;
    public static final TableColumn idColumn2 = TableColumn.newBuilder("id", ColumnType.LONG).build();
}
