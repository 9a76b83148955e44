package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the full-text search database, "search.sqlite"; its tables are made by whoever writes
 * them, so the helper itself creates none.
 */
public final class FtsDatabaseHelper extends SQLiteOpenHelper {

    public FtsDatabaseHelper(Context context) {
        super(context, "search.sqlite", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
