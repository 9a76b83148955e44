package jp.quatenex.line.barato.obs.net;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the OBS local cache database, "obs_local_cache"; its tables are made by whoever writes
 * them, so the helper itself creates none.
 */
public final class ObsCacheDatabaseHelper extends SQLiteOpenHelper {

    public ObsCacheDatabaseHelper(Context context) {
        super(context, "obs_local_cache", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
