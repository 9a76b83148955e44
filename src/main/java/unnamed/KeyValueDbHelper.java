/*
 * Opens the general key-value database and creates four tables named by value type. Each has a
 * text primary key and a value column of BLOB, INTEGER, REAL or TEXT. Upgrades call onCreate
 * again; createTables uses IF NOT EXISTS, so running it again leaves existing tables in place.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class KeyValueDbHelper extends BaseDbOpenHelper
{
    public KeyValueDbHelper(Context context, String dbName, int version)
    {
        super(context, DbType.GENERAL_KV, dbName, version);
    }

    @Override
    public final void createTables(SQLiteDatabase db)
    {
        createTable(db, "key_value_blob", "BLOB");
        createTable(db, "key_value_int", "INTEGER");
        createTable(db, "key_value_real", "REAL");
        createTable(db, "key_value_text", "TEXT");
    }

    @Override
    public final void migrate(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        onCreate(db);
    }

    private static void createTable(SQLiteDatabase db, String tableName, String dataTypeName)
    {
        // The builder comes from a shared pool and is released once the SQL string exists, before
        // execSQL runs. For key_value_int the statement reads CREATE TABLE IF NOT EXISTS
        // key_value_int(key TEXT PRIMARY KEY, value INTEGER).
        StringBuilder tempBuffer = StringBuilderPool.getInstance().acquire();

        String sql = tempBuffer.append("CREATE TABLE IF NOT EXISTS ").append(tableName).append("(key TEXT PRIMARY KEY, value ").append(dataTypeName).append(')').toString();

        StringBuilderPool.getInstance().release(tempBuffer);

        db.execSQL(sql);
    }
}
