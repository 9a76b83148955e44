/*
 * Keeps one lazily created open helper per database type, built by a replaceable factory that
 * defaults to DefaultDbFactory. The static accessors all go through findOrCreateHelper on the
 * single instance, which caches a helper under the instance lock the first time a type is
 * requested. They then start that helper's open in the background, open it on the calling thread,
 * or delete its file. For a type the factory cannot build, the accessors return null or false.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.EnumMap;
import java.util.Map;

public final class DatabaseManager {
    private static final DatabaseManager instance = new DatabaseManager();
    /**
     * EnumMap keyed by DbType. A null from the factory is not stored, so the factory is asked
     * again on the next request for that type.
     */
    private final Map openedHelpers;
    private final DefaultDbFactory defaultFactory;
    private DbFactory factory;

    private DatabaseManager() {
        this.openedHelpers = new EnumMap(DbType.class);
        this.defaultFactory = new DefaultDbFactory();
        this.factory = this.defaultFactory;
    }

    public static final DatabaseManager getInstance() {
        return instance;
    }

    /** Gives back the memory SQLite holds beyond what the open databases need, e.g. after a batch. */
    public final void release() {
        android.database.sqlite.SQLiteDatabase.releaseMemory();
    }

    /**
     * Requests a background open for every type, so later blocking calls find each database
     * already opening or open.
     */
    public static void openAllDatabases() {
        DbType[] types = DbType.values();
        for (DbType type : types) {
            BaseDbOpenHelper helper = instance.findOrCreateHelper(type);
            if (helper != null) {
                helper.openAsync();
            }
        }
    }

    /**
     * Opens on the calling thread and can block while an upgrade runs. Returns null if the type
     * has no helper.
     */
    public static final SQLiteDatabase getWritable(DbType type) {
        BaseDbOpenHelper helper = instance.findOrCreateHelper(type);
        return helper != null ? helper.getWritableDatabase() : null;
    }

    public static final SQLiteDatabase getReadable(DbType type) {
        BaseDbOpenHelper helper = instance.findOrCreateHelper(type);
        return helper != null ? helper.getReadableDatabase() : null;
    }

    public static final boolean deleteDb(DbType type) {
        BaseDbOpenHelper helper = instance.findOrCreateHelper(type);
        return helper != null ? helper.deleteDatabase2() : false;
    }

    public static final BaseDbOpenHelper getHelper(DbType type) {
        return instance.findOrCreateHelper(type);
    }

    public static final Object getHelperAsObject(DbType type) {
        return instance.findOrCreateHelper(type);
    }

    /**
     * The lock makes concurrent first requests for one type share a single helper instead of each
     * building one.
     */
    private BaseDbOpenHelper findOrCreateHelper(DbType type) {
        synchronized (this) {
            BaseDbOpenHelper helper = (BaseDbOpenHelper) this.openedHelpers.get(type);
            if (helper == null) {
                helper = this.factory.createHelper(type);
                if (helper != null) {
                    this.openedHelpers.put(type, helper);
                }
            }
            return helper;
        }
    }

    /**
     * Starts the open of the type's database in the background, so that a pending upgrade runs
     * and its outcome can be awaited through the helper.
     */
    public static void checkDatabase(DbType type) {
        BaseDbOpenHelper helper = instance.findOrCreateHelper(type);
        if (helper != null) {
            helper.openAsync();
        }
    }

    /**
     * The platform begins this transaction in exclusive mode. The caller must pair it with
     * setTransactionSuccessful and endTransaction.
     */
    public static void beginTransaction(SQLiteDatabase db) {
        db.beginTransaction();
    }
}
