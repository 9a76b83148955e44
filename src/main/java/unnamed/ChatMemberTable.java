/*
 * Declares the chat_member table linking chat ids to member mids with a creation time, plus an
 * index for listing a chat's members by time.
 */
package unnamed;

public final class ChatMemberTable extends DbTable {
    public static final TableColumn chatIdColumn = TableColumn.newBuilder("chat_id", ColumnType.TEXT).build();
    public static final TableColumn midColumn = TableColumn.newBuilder("mid", ColumnType.TEXT).build();
    public static final TableColumn createdTimeColumn = TableColumn.newBuilder("created_time", ColumnType.DATE).build();
    /**
     * The unique index on chat_id and mid means the same member can't be stored twice in one chat.
     */
    public static final TableSchema table = TableSchema.newTable("chat_member").addColumn(chatIdColumn).addColumn(midColumn).addColumn(createdTimeColumn).addIndex(IndexScheme.nonUniqueIndex("IDX_CHAT_MEMBER").addColumn(chatIdColumn).addColumn(createdTimeColumn).addColumn(midColumn).build()).addIndex(IndexScheme.uniqueIndex("IDX_UNIQUE_CHAT_MEMBER").addColumn(chatIdColumn).addColumn(midColumn).build()).build();

    public ChatMemberTable() {
        super(table.tableName, table.createTableSql(), table.createIndexSql());
    }
}
