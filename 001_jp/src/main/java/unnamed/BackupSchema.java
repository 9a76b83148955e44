package unnamed;

public final class BackupSchema extends ChatHistoryColumns {
    private TableSchema schema = null;
    /**
     * Static, so one "id" LONG column is shared by all instances.
     */
    public static final Column idColumn2 = Column.newBuilder("id", ColumnType.LONG).build();
}
