/*
 * Receives the outcome of the friend request sent by DialogClickListener and moves it to the UI
 * thread: success refreshes the home as a friend, while a returned string is shown as an error.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.app.Dialog;

import jp.quatenex.line.barato.common.access.ResultCallback;

final class AccessCallback implements ResultCallback {
	final DialogClickListener owner;
	final Dialog loadingDialog;

	AccessCallback(DialogClickListener dialogClickListener, Dialog dialog) {
		this.owner = dialogClickListener;
		this.loadingDialog = dialog;
	}

	@Override
	public final void onFinished() {
		this.owner.activity.runOnUiThread(new HomeRefreshRunnable(this));
	}

	@Override
	public final void onFinishedWithPath(String result) {
		this.owner.activity.runOnUiThread(new ErrorToastRunnable(this, result));
	}
}
