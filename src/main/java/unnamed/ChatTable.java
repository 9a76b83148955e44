/*
 * Declares the chat table, one row per chat keyed by chat_id. Each row holds the chat's name and
 * owner, a summary of its last message, message and read counts, a type, and per-chat settings
 * such as notification, skin, input text, member hiding and archive state. The schema is built
 * from the public column objects, and the constructor hands it to DbTable as table and index SQL.
 */
package unnamed;

public final class ChatTable extends DbTable {
    /**
     * Primary key, so each chat id appears once.
     */
    public static final TableColumn chatIdColumn = TableColumn.newBuilder("chat_id", ColumnType.TEXT).markPrimaryKey().build();
    public static final TableColumn chatNameColumn = TableColumn.newBuilder("chat_name", ColumnType.TEXT).build();
    public static final TableColumn ownerMidColumn = TableColumn.newBuilder("owner_mid", ColumnType.TEXT).build();
    public static final TableColumn lastFromMidColumn = TableColumn.newBuilder("last_from_mid", ColumnType.TEXT).build();
    public static final TableColumn lastMessageColumn = TableColumn.newBuilder("last_message", ColumnType.TEXT).build();
    public static final TableColumn lastCreatedTimeColumn = TableColumn.newBuilder("last_created_time", ColumnType.DATE).build();
    public static final TableColumn messageCountColumn = TableColumn.newBuilder("message_count", ColumnType.INTEGER).build();
    public static final TableColumn readMessageCountColumn = TableColumn.newBuilder("read_message_count", ColumnType.INTEGER).build();
    public static final TableColumn typeColumn = TableColumn.newBuilder("type", ColumnType.INTEGER).build();
    public static final TableColumn isNotificationColumn = TableColumn.newBuilder("is_notification", ColumnType.BOOLEAN).build();
    public static final TableColumn skinKeyColumn = TableColumn.newBuilder("skin_key", ColumnType.TEXT).build();
    public static final TableColumn inputTextColumn = TableColumn.newBuilder("input_text", ColumnType.TEXT).build();
    public static final TableColumn hideMemberColumn = TableColumn.newBuilder("hide_member", ColumnType.BOOLEAN).build();
    public static final TableColumn pTimerColumn = TableColumn.newBuilder("p_timer", ColumnType.LONG).build();
    public static final TableColumn lastMessageDisplayTimeColumn = TableColumn.newBuilder("last_message_display_time", ColumnType.DATE).build();
    public static final TableColumn midPColumn = TableColumn.newBuilder("mid_p", ColumnType.TEXT).build();
    public static final TableColumn isArchivedColumn = TableColumn.newBuilder("is_archived", ColumnType.BOOLEAN).build();
    public static final TableColumn readUpColumn = TableColumn.newBuilder("read_up", ColumnType.TEXT).build();

    /**
     * The only index orders by last_created_time descending, which fits listing chats with the
     * most recent message first; read_up is the last column added.
     */
    public static final TableSchema table = TableSchema.newTable("chat").addColumn(chatIdColumn)
            .addColumn(chatNameColumn).addColumn(ownerMidColumn).addColumn(lastFromMidColumn)
            .addColumn(lastMessageColumn).addColumn(lastCreatedTimeColumn).addColumn(messageCountColumn)
            .addColumn(readMessageCountColumn).addColumn(typeColumn).addColumn(isNotificationColumn).addColumn(skinKeyColumn).addColumn(inputTextColumn)
            .addColumn(hideMemberColumn).addColumn(pTimerColumn).addColumn(lastMessageDisplayTimeColumn).addColumn(midPColumn).addColumn(isArchivedColumn).addColumn(readUpColumn)
            .addIndex(IndexScheme.nonUniqueIndex("IDX_CHAT_HISTORY").addDescColumn(lastCreatedTimeColumn).build()).build();

    /**
     * Generates the CREATE TABLE and CREATE INDEX SQL from the schema and passes them with the
     * table name to DbTable.
     */
    public ChatTable() {
        super(table.tableName, table.createTableSql(), table.createIndexSql());
    }
}
