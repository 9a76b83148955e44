package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The table of the sticker packages the user owns, in the main database: one row a package with
 * its version, its place in the sticker keyboard's order and its state (0 active, 1 disabled
 * because the user no longer owns it, 2 expired). The columns read a row of a cursor over it.
 */
public enum StickerPackageTable {
    PACKAGE_ID("package_id"),
    VERSION("version"),
    DISPLAY_ORDER("display_order"),
    STATE("state"),
    BUILT_IN("built_in"),
    KEEP_FILES("keep_files");

    static final String TABLE = "sticker_package";
    static final int ACTIVE = 0;
    static final int DISABLED = 1;
    static final int EXPIRED = 2;

    final String column;

    StickerPackageTable(String column) {
        this.column = column;
    }

    public final long getLong(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    static void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (package_id INTEGER PRIMARY KEY NOT NULL,"
                + " version INTEGER NOT NULL, display_order INTEGER NOT NULL DEFAULT 0,"
                + " state INTEGER NOT NULL DEFAULT 0, built_in INTEGER NOT NULL DEFAULT 0,"
                + " keep_files INTEGER NOT NULL DEFAULT 0)");
    }

    /** Moves every package count places down, making room for count packages at the top. */
    public static void resetOrder(SQLiteDatabase db, int count) {
        create(db);
        db.execSQL("UPDATE " + TABLE + " SET display_order = display_order + ?", new Object[] { count });
    }

    /** The package is kept but no longer offered: its owner has lost it. */
    public static void disable(SQLiteDatabase db, long packageId) {
        setState(db, packageId, DISABLED);
    }

    public static void delete(SQLiteDatabase db, long packageId) {
        create(db);
        db.delete(TABLE, "package_id = ?", new String[] { String.valueOf(packageId) });
    }

    static void setState(SQLiteDatabase db, long packageId, int state) {
        create(db);
        ContentValues values = new ContentValues();
        values.put(STATE.column, state);
        db.update(TABLE, values, "package_id = ?", new String[] { String.valueOf(packageId) });
    }
}
