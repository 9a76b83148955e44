/*
 * Keeps at most one StickerDownloadTask in task. Both load methods cancel the current task before
 * starting a new one. cancel() requests cancellation with true unless the task is already
 * cancelled, then forgets it.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

public final class StickerLoader {

	private StickerDownloadTask task;

	/**
	 * ロード開始
	 * @param item ListItem
	 * @param callback KeywordCallback
	 */
	public final void load(ListItem item, KeywordCallback callback) {
		cancel();

		task = new StickerDownloadTask(this, item, callback);
		task.execute();
	}

	public final void loadWithKeyword(ListItem item, String keyword, int optionIndex,
			KeywordCallback callback) {
		cancel();

		task = new StickerDownloadTask(this, item, keyword, optionIndex, callback);
		task.execute();
	}

	/**
	 * ロード中止
	 */
	public final void cancel() {
		if (task != null) {
			if (!task.isCancelled()) {
				task.cancel(true);
			}
			task = null;
		}
	}
}
