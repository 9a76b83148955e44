package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The database of received pushes.
 */
public final class PushHistoryDatabaseHelper extends BaseDbOpenHelper {

    public PushHistoryDatabaseHelper(Context context, String dbName, int version) {
        super(context, DbType.PUSH_HISTORY, dbName, version);
    }

    @Override
    public final void createTables(SQLiteDatabase db) {
        new PushHistoryTable().recreate(db);
    }

    @Override
    public final void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
    }
}
