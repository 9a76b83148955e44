package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

/**
 * The sticker table of the main database: one row a sticker package kept on the device, with its
 * names and descriptions by language, its download state, whether it is a preset package, whether
 * the user hid it, its place in the list, its version and its tab images. A service provider puts
 * its default package here.
 */
public final class DefaultStickerTable {
    public static final TableColumn PACKAGE_ID = TableColumn.newBuilder("package_id", ColumnType.LONG).markPrimaryKey().build();
    public static final TableColumn NAMES = TableColumn.newBuilder("names", ColumnType.MAP).build();
    public static final TableColumn DESCRIPTIONS = TableColumn.newBuilder("descriptions", ColumnType.MAP).build();
    /** A DownloadState value. */
    public static final TableColumn STATUS = TableColumn.newBuilder("status", ColumnType.INTEGER).build();
    public static final TableColumn PRESET = TableColumn.newBuilder("preset", ColumnType.BOOLEAN).build();
    public static final TableColumn HIDDEN = TableColumn.newBuilder("hidden", ColumnType.BOOLEAN).build();
    public static final TableColumn DISPLAY_ORDER = TableColumn.newBuilder("display_order", ColumnType.INTEGER).build();
    public static final TableColumn VERSION = TableColumn.newBuilder("version", ColumnType.LONG).build();
    public static final TableColumn TAB_ON_IMAGE = TableColumn.newBuilder("tab_on_image", ColumnType.BLOB).build();
    public static final TableColumn TAB_OFF_IMAGE = TableColumn.newBuilder("tab_off_image", ColumnType.BLOB).build();
    public static final TableSchema TABLE = TableSchema.newTable("sticker").addColumn(PACKAGE_ID).addColumn(NAMES)
            .addColumn(DESCRIPTIONS).addColumn(STATUS).addColumn(PRESET).addColumn(HIDDEN).addColumn(DISPLAY_ORDER)
            .addColumn(VERSION).addColumn(TAB_ON_IMAGE).addColumn(TAB_OFF_IMAGE).build();

    private DefaultStickerTable() {
    }

    /** The package's row, if it has one. */
    public static Cursor queryStickerInfo(SQLiteDatabase db, long packageId) {
        return TABLE.query(db).whereClause(PACKAGE_ID.getSelection(), new String[] { String.valueOf(packageId) }).query();
    }

    public static void deleteStickerInfo(SQLiteDatabase db, long packageId) {
        TABLE.delete(db).whereClause(PACKAGE_ID.getSelection(), new String[] { String.valueOf(packageId) }).execute();
    }

    public static void insertStickerInfo(SQLiteDatabase db, long packageId, Map names, Map descriptions, DownloadState status,
            boolean preset, int displayOrder, long version, byte[] tabOnImage, byte[] tabOffImage) {
        TABLE.insert(db).put(PACKAGE_ID, packageId).put(NAMES, names).put(DESCRIPTIONS, descriptions).put(STATUS, status.value)
                .put(PRESET, preset).put(HIDDEN, false).put(DISPLAY_ORDER, displayOrder).put(VERSION, version)
                .put(TAB_ON_IMAGE, tabOnImage).put(TAB_OFF_IMAGE, tabOffImage).insert();
    }
}
