/*
 * Queued task that renames a chat from its old title to its new one through ChatDao, passing a
 * true flag, within the shared transaction.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

final class PairUpdateTask implements TransactionTask {

	private static final ChatDao chatDao = new ChatDao();
	private final String oldTitle;
	private final String newTitle;

	PairUpdateTask(String oldTitle, String newTitle) {
		this.oldTitle = oldTitle;
		this.newTitle = newTitle;
	}

	@Override
	public final void execute(SQLiteDatabase db, List<AfterTransactionTask> afterTasks) {
		ChatDao.updateChatTitleIn(db, this.oldTitle, this.newTitle, true);
	}
}
