/*
 * Task that MyListResultListener posts to the UI thread; it reloads the my-list with reload(true),
 * then refreshes the buttons.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

final class MyListRefreshTask implements Runnable {

	private final MyListResultListener listener;

	MyListRefreshTask(MyListResultListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.activity.reload(true);
		listener.activity.updateButtons();
	}
}
