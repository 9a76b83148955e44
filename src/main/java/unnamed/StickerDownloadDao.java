package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * The sticker packages queued for download, kept in the main database so that the queue is known
 * again after a restart. A package leaves the table once its download ends.
 */
public final class StickerDownloadDao {
    private static final String TABLE = "sticker_download";

    private StickerDownloadDao() {
    }

    private static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (package_id INTEGER PRIMARY KEY NOT NULL, version INTEGER NOT NULL, queued_at INTEGER NOT NULL)");
    }

    /** Queues the package at this version; a package already queued takes the new version. */
    public static void insert(SQLiteDatabase db, long packageId, long version) {
        createTable(db);
        ContentValues values = new ContentValues();
        values.put("package_id", packageId);
        values.put("version", version);
        values.put("queued_at", System.currentTimeMillis());
        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static void delete(SQLiteDatabase db, long packageId) {
        createTable(db);
        db.delete(TABLE, "package_id = ?", new String[] { String.valueOf(packageId) });
    }
}
