package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * The table operation_async_process, which keeps the operations that OperationQueueManager has
 * not processed yet, one row per operation revision.
 */
public final class OperationDao {

    static final String TABLE = "operation_async_process";

    private OperationDao() {
    }

    static void ensureTable(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (revision INTEGER PRIMARY KEY, opType INTEGER,"
                + " param1 TEXT, param2 TEXT, param3 TEXT, status INTEGER, create_time INTEGER,"
                + " fail_count INTEGER)");
    }

    /** Inserts the operations, replacing stored rows of the same revision. */
    public static void saveOperations(final SQLiteDatabase db, final List<QueuedOperation> operations) {
        if (operations == null || operations.isEmpty()) {
            return;
        }
        ensureTable(db);
        for (QueuedOperation queued : operations) {
            Operation op = queued.operation;
            ContentValues values = new ContentValues();
            values.put("revision", op.revision);
            values.put("opType", op.type == null ? -1 : op.type.getValue());
            values.put("param1", op.param1);
            values.put("param2", op.param2);
            values.put("param3", op.param3);
            values.put("status", op.status == null ? -1 : op.status.getValue());
            values.put("create_time", op.createdTime);
            values.put("fail_count", queued.failCount);
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /** Deletes the rows of the given revisions. */
    public static void deleteAll(final SQLiteDatabase db, final List<Long> revisions) {
        if (revisions == null || revisions.isEmpty()) {
            return;
        }
        ensureTable(db);
        for (Long revision : revisions) {
            db.delete(TABLE, "revision=?", new String[] {String.valueOf(revision)});
        }
    }

    public static void clear(final SQLiteDatabase db) {
        ensureTable(db);
        db.delete(TABLE, null, null);
    }
}
