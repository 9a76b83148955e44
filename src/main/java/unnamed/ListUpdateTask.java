package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Writes a whole list of chats through ChatBo in a single task.
 */
final class ListUpdateTask implements TransactionTask {

	private static final ChatBo chatStore = new ChatBo();
	private final List chats;

	public ListUpdateTask(List chats) {
		this.chats = chats;
	}

	@Override
	public final void execute(SQLiteDatabase db, List<AfterTransactionTask> afterTasks) {
		ChatBo.updateList(db, this.chats);
	}
}
