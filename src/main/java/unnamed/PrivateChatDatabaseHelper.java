package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The hidden-chat database: the scheduled message destructions and the cached public keys.
 */
public final class PrivateChatDatabaseHelper extends BaseDbOpenHelper {

    public PrivateChatDatabaseHelper(Context context, String dbName, int version) {
        super(context, DbType.PRIVATE_CHAT, dbName, version);
    }

    @Override
    public final void createTables(SQLiteDatabase db) {
        new DbTable(PrivateChatSchema.TABLE).recreate(db);
        new DbTable(KeyCacheTable.instance).recreate(db);
    }

    @Override
    public final void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
    }
}
