/*
 * Reads the cursor time at a row position and queues a REFRESH load for it on the adapter's
 * executor, reporting to the adapter's UI handler.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

final class RefreshRunnable implements Runnable {

	final ChatHistoryCursorAdapter adapter;
	final ChatHistoryAdapterData page;
	final int position;

	RefreshRunnable(ChatHistoryCursorAdapter adapter, ChatHistoryAdapterData page, int position) {
		this.adapter = adapter;
		this.page = page;
		this.position = position;
	}

	@Override
	public final void run() {
		long pointTime = page.getCursorTime(position);
		// pointTime is a long, so the messageId constructor is chosen and the time becomes the
		// refresh position.
		adapter.executor.execute(new PageLoadRunnable(LoadType.REFRESH, page, adapter.uiHandler, pointTime));
	}
}
