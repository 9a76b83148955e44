/*
 * Static helpers that wrap database changes as TransactionTask objects and add them to the
 * TransactionManager singleton, where they wait for its next flush to run in one transaction. Two
 * helpers instead search the tasks still pending, and read or change one in place.
 */
package unnamed;

import java.util.Date;
import java.util.List;

import jp.quatenex.line.barato.service.push.SaveTaskListener;

public final class DbTasks {

	public static final void enqueueClearHistory(Contact2 contact) {
		TransactionManager.getInstance().addTask(new ClearHistoryTask(contact));
	}

	public static final void enqueueRead(ChatRoomSettings2 values,
			Date toDate) {
		TransactionManager.getInstance().addTask(new ReadMarkTask(values, toDate));
	}

	/**
	 * Scans queued tasks, then those of a flush in progress, and returns the chat of the first
	 * ReadMarkTask whose title equals title; a null title or no match gives null.
	 */
	public static final ChatRoomSettings2 findReadChat(String title) {
		List<TransactionTask> tasks = TransactionManager.getInstance().snapshotTasks();
		for (int i = 0; i < tasks.size(); i++) {
			TransactionTask t = tasks.get(i);

			if (!(t instanceof ReadMarkTask)) {
				continue;
			}
			ReadMarkTask read = (ReadMarkTask) t;
			boolean titleEquals = title != null && title.equals(read.chat.getTitle());
			if (titleEquals) {
				return read.chat;
			}
		}
		return null;
	}

	/**
	 * Both raw SQL helpers queue the same RawSqlTask.
	 */
	public static final void enqueueRawSql(String sql, String[] params) {
		TransactionManager.getInstance().addTask(new RawSqlTask(sql, params));
	}

	public static final void enqueueRawSqlUpdate(String sql, String[] params) {
		TransactionManager.getInstance().addTask(new RawSqlTask(sql, params));
	}

	public static final void enqueuePairUpdate(String oldTitle,
			String newTitle) {
		TransactionManager.getInstance().addTask(new PairUpdateTask(oldTitle, newTitle));
	}

	public static final void enqueueMessageUpdate(MessageRecord message) {
		TransactionManager.getInstance().addTask(new MessageUpdateTask(message));
	}

	/**
	 * Rewrites the sticker package id (stickerTag) and sticker id (stickerIdx) on the first
	 * pending MessageUpdateTask keyed by messageName, so the values go into the saved message;
	 * with no match nothing changes.
	 */
	public static final void updateMessageCounts(String messageName, int stickerTag, int stickerIdx) {
		List<TransactionTask> tasks = TransactionManager.getInstance().snapshotTasks();
		for (int i = 0; i < tasks.size(); i++) {
			TransactionTask t = tasks.get(i);
			if (!(t instanceof MessageUpdateTask)) {
				continue;
			}
			MessageUpdateTask update = (MessageUpdateTask) t;

			if (update.getKey().equals(messageName)) {
				update.setCounts(stickerTag, stickerIdx);
				return;
			}
		}
	}

	public static final void enqueueChatRelation(String chatTitle, String contactId) {
		TransactionManager.getInstance().addTask(new ChatRelationTask(chatTitle, contactId));
	}

	public static final void enqueueNotification(SaveTaskListener listener,
			String contactId) {
		TransactionManager.getInstance().addTask(new NotificationTask(listener, contactId));
	}

	public static final void enqueueListUpdate(List items) {
		TransactionManager.getInstance().addTask(new ListUpdateTask(items));
	}
}
