/*
 * Queued database task that marks a chat's messages as read for one contact. It passes the chat
 * title and contact id, with a true flag, to ChatHistoryDao.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

final class ChatRelationTask implements TransactionTask {

	private static final ChatHistoryDao chatHistoryDao = new ChatHistoryDao();
	private final String chatTitle;
	private final String contactId;

	ChatRelationTask(String chatTitle, String contactId) {
		this.chatTitle = chatTitle;
		this.contactId = contactId;
	}

	@Override
	public final void execute(SQLiteDatabase db, List<AfterTransactionTask> afterTasks) {
		ChatHistoryDao.markMessagesReadInDb(db, this.chatTitle, this.contactId, true);
	}
}
