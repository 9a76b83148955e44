/*
 * Runs one SQL statement with its bound arguments inside the transaction. Then, since the
 * constructor always sets notifyChange, it signals a change to listeners of "chat".
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

final class RawSqlTask implements TransactionTask {

	private final String sql;
	private final String[] args;
	private final boolean notifyChange;

	RawSqlTask(String sql, String[] args) {
		this.sql = sql;
		this.args = args;
		this.notifyChange = true;
	}

	@Override
	public final void execute(SQLiteDatabase db, List<AfterTransactionTask> afterTasks) {
		db.execSQL(this.sql, this.args);

		if (this.notifyChange) {
			ChangeNotifier.getInstance().notifyChanged("chat");
		}
	}
}
