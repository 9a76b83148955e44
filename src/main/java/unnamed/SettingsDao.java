package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public final class SettingsDao {
    private static final String TABLE_NAME = "setting";
    private static final String COL_KEY = "key";
    private static final String COL_VALUE = "value";
    private static final String[] VALUE_COLUMNS = new String[]{COL_VALUE};

    /**
     * Returns the first matching row's value as text, or null when no row matches.
     */
    public static final String getSetting(SQLiteDatabase db, String key) {
        Cursor cursor = null;
        String result = null;
        try {
            cursor = db.query(TABLE_NAME, VALUE_COLUMNS, COL_KEY + "=?", new String[]{key}, null, null, null);
            if (cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
        } catch (Exception e) {
            // A failed lookup is treated as a missing setting
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public static final boolean putSetting(SQLiteDatabase db, String key, String value) {
        try {
            ContentValues values = new ContentValues();
            values.put(COL_VALUE, value);
            // Updating first lets an existing key keep its row. For a new key the update count is
            // 0, so the key is added to the same values and inserted below.
            int updated = db.update(TABLE_NAME, values, COL_KEY + "=?", new String[]{key});
            if (updated == 0) {
                values.put(COL_KEY, key);
                // insertOrThrow sends an insert failure to the catch, which returns false.
                db.insertOrThrow(TABLE_NAME, null, values);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static final boolean putTrueSetting(SQLiteDatabase db, String key) {
        try {
            ContentValues values = new ContentValues();
            // SQLite binds the Boolean as the integer 1, so getSetting reads it back as the text
            // "1".
            values.put(COL_VALUE, Boolean.valueOf(true));
            int updated = db.update(TABLE_NAME, values, COL_KEY + "=?", new String[]{key});
            if (updated == 0) {
                values.put(COL_KEY, key);
                db.insertOrThrow(TABLE_NAME, null, values);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static final boolean putLongSetting(SQLiteDatabase db, String key, long value) {
        try {
            ContentValues values = new ContentValues();
            // Stored as an integer, which getSetting returns as decimal text, e.g. 1500 comes back
            // as "1500".
            values.put(COL_VALUE, Long.valueOf(value));
            int updated = db.update(TABLE_NAME, values, COL_KEY + "=?", new String[]{key});
            if (updated == 0) {
                values.put(COL_KEY, key);
                db.insertOrThrow(TABLE_NAME, null, values);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the table's column list and returns a set holding the first requested name if the
     * table has that column, otherwise an empty set. The scan stops at the first match.
     */
    public static Set getMatchingColumns(SQLiteDatabase db, String tableName, String... columns) {
        Cursor cursor = null;
        Set found = new HashSet();
        try {
            cursor = db.rawQuery("PRAGMA TABLE_INFO(" + tableName + ")", null);
            if (cursor.moveToFirst()) {
                String name;
                do {
                    name = cursor.getString(cursor.getColumnIndex("name"));
                    for (int i = 0; i <= 0; i++) {
                        if (columns[0].equals(name)) {
                            found.add(name);
                        }
                    }
                } while (found.size() != 1 && cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return found;
    }

    public static final void addColumnIfMissing(SQLiteDatabase db, String tableName, String column, String type) {
        Set existing = getExistingColumn(db, tableName, column);
        if (!existing.contains(column)) {
            StringBuilder sql = new StringBuilder();
            sql.append("ALTER TABLE ").append(tableName).append(" ADD COLUMN ").append(column).append(" ").append(type);
            db.execSQL(sql.toString());
        }
    }

    /**
     * Same scan as getMatchingColumns, but a null first name matches nothing and yields an empty
     * set.
     */
    private static Set getExistingColumn(SQLiteDatabase db, String tableName, String... columns) {
        Cursor cursor = null;
        Set matched = new HashSet();
        try {
            cursor = db.rawQuery("PRAGMA TABLE_INFO(" + tableName + ")", null);
            if (cursor.moveToFirst()) {
                String name;
                do {
                    name = cursor.getString(cursor.getColumnIndex("name"));
                    for (int i = 0; i <= 0; i++) {
                        String target = columns[0];
                        if (target != null && target.equals(name)) {
                            matched.add(target);
                        }
                    }
                } while (matched.size() <= 0 && cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return matched;
    }
}
