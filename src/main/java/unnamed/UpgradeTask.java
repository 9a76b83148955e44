package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * One step that brings the account's data up to this version of the app after an update: first
 * the database, then the data itself, then what follows once every step has run.
 */
public interface UpgradeTask {
    void onUpgradeDatabase(SQLiteDatabase db);

    void onUpgrade();

    void onPostUpgrade();
}
