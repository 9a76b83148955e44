/*
 * Deletes rows from the table of a TableSchema, optionally filtered by a where clause with ?
 * arguments, then lets the change notifier announce the table. Get it from TableSchema.delete,
 * call whereClause if a filter is needed, then call execute.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DeleteStatement {
	private final SQLiteDatabase db;
	private final TableSchema table;

	/**
	 * Null until whereClause is called; a null where passed to SQLiteDatabase.delete removes every
	 * row.
	 */
	private String where;
	private String[] whereArgs;

	DeleteStatement(TableSchema table, SQLiteDatabase db) {
		this.db = db;
		this.table = table;
	}

	public final DeleteStatement whereClause(String where, String[] whereArgs) {
		this.where = where;
		this.whereArgs = whereArgs;
		return this;
	}

	public final int execute() {
		final String tableName = this.table.tableName;
		// The result is the number of rows deleted.
		final int result = this.db.delete(tableName, this.where, this.whereArgs);

		// The notifier is consulted whatever the deleted count, so a delete that matched nothing
		// still notifies when changes are pending.
		final ChangeNotifier notifier = ChangeNotifier.getInstance();
		if (notifier.hasPendingChanges(tableName)) {
			notifier.notifyChanged(tableName);
		}
		return result;
	}
}
