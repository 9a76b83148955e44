/*
 * Queued database task that clears a contact's history through ContactDao within the shared
 * transaction.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

final class ClearHistoryTask implements TransactionTask {

	private final Contact2 contact;

	ClearHistoryTask(Contact2 contact) {
		this.contact = contact;
	}

	@Override
	public final void execute(SQLiteDatabase db, List<AfterTransactionTask> afterTasks) {
		ContactDao.clearHistory(this.contact, db);
	}
}
