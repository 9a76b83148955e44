package unnamed;

/**
 * Hidden-chat messages waiting for their destruction time, so that the schedule survives a
 * restart.
 */
public final class PrivateChatSchema {
    public static final TableColumn CHAT_ID = TableColumn.newBuilder("chat_id", ColumnType.TEXT).build();
    public static final TableColumn MESSAGE_ID = TableColumn.newBuilder("message_id", ColumnType.TEXT).build();
    public static final TableColumn EXPIRE_TIME = TableColumn.newBuilder("expire_time", ColumnType.LONG).build();
    public static final TableSchema TABLE = TableSchema.newTable("destruction_schedule")
            .addColumn(CHAT_ID).addColumn(MESSAGE_ID).addColumn(EXPIRE_TIME).build();

    private PrivateChatSchema() {
    }
}
