/*
 * Runs on the UI thread after the friend request reports a string result: it closes the loading
 * dialog, then shows that text through postStore.
 */
package jp.quatenex.myhome.android.activity.myhome;

final class ErrorToastRunnable implements Runnable {
	final AccessCallback parent;
	final String result;

	ErrorToastRunnable(AccessCallback accessCallback, String str) {
		this.parent = accessCallback;
		this.result = str;
	}

	@Override
	public final void run() {
		this.parent.loadingDialog.dismiss();
		this.parent.owner.activity.postStore.show(this.result, true);
	}
}
