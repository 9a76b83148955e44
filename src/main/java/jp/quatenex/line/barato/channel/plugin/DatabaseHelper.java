package jp.quatenex.line.barato.channel.plugin;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database behind the web channels' localStorage: one table for each page domain, created
 * when the domain first stores something.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "channel_storage.db";
    private static final int VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are made per domain by StorageTable.create.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one version exists.
    }

    /** The table name for a domain: letters and digits kept, everything else '_'. */
    public final String getTableName(String domain) {
        return "storage_" + domain.replaceAll("[^A-Za-z0-9]", "_");
    }

    public final boolean hasTable(String table) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[] { table });
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** Drops every domain's stored data, as when the account is removed. */
    public static void clearDatabase(Context context) {
        context.deleteDatabase(DATABASE_NAME);
    }
}
