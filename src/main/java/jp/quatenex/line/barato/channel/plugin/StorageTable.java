package jp.quatenex.line.barato.channel.plugin;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * One page domain's localStorage: a table of keys and their string values. The table name comes
 * from DatabaseHelper.getTableName, which leaves only letters, digits and '_' in it.
 */
final class StorageTable {

    private final DatabaseHelper helper;
    private final String table;

    StorageTable(DatabaseHelper helper, String table) {
        this.helper = helper;
        this.table = table;
    }

    final void create(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (key TEXT PRIMARY KEY, value TEXT)");
    }

    /** The value stored under the key, or null. */
    final String get(String key) {
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT value FROM " + table + " WHERE key = ?", new String[] { key });
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    final void put(String key, String value) {
        helper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO " + table + " (key, value) VALUES (?, ?)", new Object[] { key, value });
    }

    final void remove(String key) {
        helper.getWritableDatabase().execSQL("DELETE FROM " + table + " WHERE key = ?", new Object[] { key });
    }

    final void clear() {
        helper.getWritableDatabase().execSQL("DELETE FROM " + table);
    }

    /** The key at the index in key order, or null past the end. */
    final String key(int index) {
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT key FROM " + table + " ORDER BY key LIMIT 1 OFFSET ?", new String[] { String.valueOf(index) });
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    final int count() {
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
