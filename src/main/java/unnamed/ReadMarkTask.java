/*
 * Queued task that writes a chat's settings with a read time through ChatDao; the chat field is
 * package-visible so DbTasks.findReadChat can read it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.Date;
import java.util.List;

final class ReadMarkTask implements TransactionTask {

	private static final ChatDao chatDao = new ChatDao();
	final ChatRoomSettings2 chat;
	private final Date readAt;

	ReadMarkTask(ChatRoomSettings2 chat, Date readAt) {
		this.chat = chat;
		this.readAt = readAt;
	}

	@Override
	public final void execute(SQLiteDatabase db, List<AfterTransactionTask> afterTasks) {
		ChatDao.insertChat(db, this.chat, this.readAt);
	}
}
