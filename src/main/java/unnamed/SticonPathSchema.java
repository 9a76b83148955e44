package unnamed;

/**
 * Schema of the sticon_path table: the local file path of each sticon code, and whether that
 * file is available (1) or not. SticonCache reads the available rows into its path map.
 */
public final class SticonPathSchema {
    public static final TableColumn CODE = TableColumn.newBuilder("code", ColumnType.INTEGER).markPrimaryKey().build();
    public static final TableColumn PATH = TableColumn.newBuilder("path", ColumnType.TEXT).build();
    public static final TableColumn AVAILABLE = TableColumn.newBuilder("available", ColumnType.INTEGER).build();
    public static final TableSchema TABLE = TableSchema.newTable("sticon_path").addColumn(CODE).addColumn(PATH)
            .addColumn(AVAILABLE).build();

    private SticonPathSchema() {
    }
}
