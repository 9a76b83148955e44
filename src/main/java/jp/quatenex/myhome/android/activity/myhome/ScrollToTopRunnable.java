/*
 * Jumps the activity's list to its first row by selecting position 0; as a Runnable it can be
 * posted to run later.
 */
package jp.quatenex.myhome.android.activity.myhome;

final class ScrollToTopRunnable implements Runnable {
	final MyHomeActivity activity;

	ScrollToTopRunnable(MyHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.listView.getListView().setSelection(0);
	}
}
