/*
 * Query, insert, update and delete helpers for the permanent tasks table, built from the table's
 * statement builders on a database the caller supplies. The exception is hasMainRecords, which
 * opens the readable main database itself. Tasks are read back ordered by priority and then
 * creation time, and queryOrdered returns its cursor open for the caller to close. Updates and
 * deletes address one task by its id.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public final class ItemQueries {
    /**
     * Built on the first call to queryOrdered and reused afterwards. It holds the priority column
     * name, a comma, and the created time column name.
     */
    private static String orderColumns = null;

    public static final Cursor queryOrdered(SQLiteDatabase database) {
        if (orderColumns == null) {
            orderColumns = new StringBuilder()
                    .append(PermanentTasksTable.priorityColumn.name).append(",")
                    .append(PermanentTasksTable.createdTimeColumn.name)
                    .toString();
        }
        return PermanentTasksTable.table.query(database)
                .addColumn(PermanentTasksTable.taskIdColumn)
                .addColumn(PermanentTasksTable.typeColumn)
                .addColumn(PermanentTasksTable.priorityColumn)
                .addColumn(PermanentTasksTable.paramsColumn)
                .addColumn(PermanentTasksTable.createdTimeColumn)
                .addColumn(PermanentTasksTable.lastExecutedTimeColumn)
                .orderByClause(orderColumns)
                .query();
    }

    public static final boolean hasMainRecords() {
        return hasRecords(DatabaseManager.getReadable(DbType.MAIN));
    }

    /**
     * Fetches only the task id column and reports whether the cursor has a first row, so the
     * result is true as soon as one task exists.
     */
    private static boolean hasRecords(SQLiteDatabase database) {
        Cursor cursor = null;
        try {
            cursor = PermanentTasksTable.table.query(database)
                    .addColumn(PermanentTasksTable.taskIdColumn)
                    .query();
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Stores the sync type and priority as their getValue codes. The last executed time is left
     * unset, and a plain insert is used rather than insert-or-replace.
     */
    public static final long insertRecord(SQLiteDatabase database, SyncType syncType,
                                          Priority priority, Map params, long createdTime) {
        return PermanentTasksTable.table.insert(database)
                .put(PermanentTasksTable.typeColumn, syncType.getValue())
                .put(PermanentTasksTable.priorityColumn, priority.getValue())
                .put(PermanentTasksTable.paramsColumn, params)
                .put(PermanentTasksTable.createdTimeColumn, createdTime)
                .insert();
    }

    /**
     * Sets only the last executed time of the task whose id matches, using the id column's
     * selection with the id bound as its argument.
     */
    public static final long updateTimestampById(SQLiteDatabase database, int id, long lastExecutedTime) {
        return PermanentTasksTable.table.update(database)
                .put(PermanentTasksTable.lastExecutedTimeColumn, lastExecutedTime)
                .whereClause(PermanentTasksTable.taskIdColumn.getSelection(), new String[]{String.valueOf(id)})
                .update();
    }

    public static final long deleteById(SQLiteDatabase database, int id) {
        return PermanentTasksTable.table.delete(database)
                .whereClause(PermanentTasksTable.taskIdColumn.getSelection(), new String[]{String.valueOf(id)})
                .execute();
    }
}
