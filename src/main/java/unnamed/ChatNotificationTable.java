/*
 * Declares the chat_notification table, holding one boolean notification flag per chat.
 */
package unnamed;

public final class ChatNotificationTable extends DbTable {
    /**
     * chat_id is the primary key, so a chat has at most one row and a second plain insert for it
     * fails.
     */
    public static final TableColumn chatIdColumn = TableColumn.newBuilder("chat_id", ColumnType.TEXT).markPrimaryKey().build();
    public static final TableColumn isNotificationColumn = TableColumn.newBuilder("is_notification", ColumnType.BOOLEAN).build();
    public static final TableSchema table = TableSchema.newTable("chat_notification").addColumn(chatIdColumn).addColumn(isNotificationColumn).build();

    public ChatNotificationTable() {
        super(table.tableName, table.createTableSql(), table.createIndexSql());
    }
}
