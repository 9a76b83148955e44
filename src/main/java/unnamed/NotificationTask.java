/*
 * Queued task that records a push-save listener and contact id in PushHistoryManager during the
 * transaction, without using the database handle.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import jp.quatenex.line.barato.service.push.SaveTaskListener;

final class NotificationTask implements TransactionTask {

	private final SaveTaskListener listener;
	private final String contactId;

	NotificationTask(SaveTaskListener listener, String contactId) {
		this.listener = listener;
		this.contactId = contactId;
	}

	@Override
	public final void execute(SQLiteDatabase db, List<AfterTransactionTask> afterTasks) {
		PushHistoryManager.getInstance().record(this.listener, this.contactId);
	}
}
