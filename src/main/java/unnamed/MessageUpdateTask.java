/*
 * Saves one message record inside the transaction and, for image or video content, queues a
 * thumbnail rename to run after commit.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

final class MessageUpdateTask implements TransactionTask {

	private static final ChatHistoryDao chatHistoryDao = new ChatHistoryDao();
	private final MessageRecord message;

	MessageUpdateTask(MessageRecord message) {
		this.message = message;
	}

	public final String getKey() {
		return this.message.getName();
	}

	/**
	 * Changes the shared record, so it only affects the save if called before execute runs.
	 */
	public final void setCounts(int packageId, int stickerId) {
		this.message.setStickerPackageId(Integer.valueOf(packageId));
		this.message.setStickerId(Integer.valueOf(stickerId));
	}

	@Override
	public final void execute(SQLiteDatabase db, List<AfterTransactionTask> afterTasks) {
		// A null display type counts as NONE, so no thumbnail work is queued.
		ContentType contentType = ContentType.NONE;
		if (this.message.getDisplayType() != null) {
			contentType = ContentType.fromValue(this.message.getDisplayType().intValue());
		}

		long messageId = ChatHistoryDao.saveMessage(db, this.message);

		if (contentType == ContentType.IMAGE || contentType == ContentType.VIDEO) {
			String tempName = this.message.getSummary();
			// Uses the saved row id, which only exists after saveMessage.
			afterTasks.add(new ThumbnailRenameTask(tempName, messageId, this.message.getName()));
		}

		PushLatencyTracker.getInstance().endPush(this.message.getName());
	}
}
