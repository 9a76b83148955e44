package unnamed;

/**
 * Schema of the sticon_info table: one row per sticon code, with the package, frame count,
 * version and type of its resource. SticonCache reads it into its info map.
 */
public final class SticonInfoSchema {
    public static final TableColumn CODE = TableColumn.newBuilder("code", ColumnType.INTEGER).markPrimaryKey().build();
    public static final TableColumn PACKAGE_ID = TableColumn.newBuilder("package_id", ColumnType.INTEGER).build();
    public static final TableColumn FRAME_COUNT = TableColumn.newBuilder("frame_count", ColumnType.INTEGER).build();
    public static final TableColumn VERSION = TableColumn.newBuilder("version", ColumnType.INTEGER).build();
    public static final TableColumn TYPE = TableColumn.newBuilder("type", ColumnType.INTEGER).build();
    public static final TableSchema TABLE = TableSchema.newTable("sticon_info").addColumn(CODE).addColumn(PACKAGE_ID)
            .addColumn(FRAME_COUNT).addColumn(VERSION).addColumn(TYPE).build();

    private SticonInfoSchema() {
    }
}
