package unnamed;

/**
 * Schema of the sticon_package table: one row per sticon package the user has from the sticon
 * shop, with its version and meta version, the sticker package that shows its sticons big, its
 * DownloadState, how many sticons it has and how many the user has seen, and its place in the
 * list. StatusLoader fills it from the shop; PackageLoader reads and updates it.
 */
public final class SticonPackageSchema {
    public static final TableColumn PACKAGE_ID = TableColumn.newBuilder("package_id", ColumnType.INTEGER).markPrimaryKey().build();
    public static final TableColumn PACKAGE_VERSION = TableColumn.newBuilder("package_version", ColumnType.INTEGER).build();
    public static final TableColumn META_VERSION = TableColumn.newBuilder("meta_version", ColumnType.INTEGER).build();
    public static final TableColumn STICKER_PACKAGE_ID = TableColumn.newBuilder("sticker_package_id", ColumnType.LONG).build();
    public static final TableColumn DOWNLOAD_STATE = TableColumn.newBuilder("download_state", ColumnType.INTEGER).build();
    public static final TableColumn DOWNLOADED_COUNT = TableColumn.newBuilder("downloaded_count", ColumnType.INTEGER).build();
    public static final TableColumn TOTAL_COUNT = TableColumn.newBuilder("total_count", ColumnType.INTEGER).build();
    public static final TableColumn DISPLAY_ORDER = TableColumn.newBuilder("display_order", ColumnType.INTEGER).build();
    /** The package's new flag and the linked sticker package's version, as SettingTable writes them. */
    public static final TableColumn NEW_FLAG = TableColumn.newBuilder("new_flag", ColumnType.INTEGER).build();
    public static final TableColumn STICKER_PACKAGE_VERSION = TableColumn.newBuilder("sticker_package_version", ColumnType.LONG).build();
    public static final TableSchema TABLE = TableSchema.newTable("sticon_package").addColumn(PACKAGE_ID)
            .addColumn(PACKAGE_VERSION).addColumn(META_VERSION).addColumn(STICKER_PACKAGE_ID).addColumn(DOWNLOAD_STATE)
            .addColumn(DOWNLOADED_COUNT).addColumn(TOTAL_COUNT).addColumn(DISPLAY_ORDER).addColumn(NEW_FLAG)
            .addColumn(STICKER_PACKAGE_VERSION).build();

    private SticonPackageSchema() {
    }
}
