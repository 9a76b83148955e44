/*
 * Runs on the UI thread after SaveGroupTask succeeds: hides the progress indicator, hides the soft
 * keyboard from the name field, then finishes the activity.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import jp.quatenex.line.barato.util.SoftKeyboardUtil;

final class FinishSaveRunnable implements Runnable {
	final SaveGroupTask parent;

	FinishSaveRunnable(SaveGroupTask _parent) {
		this.parent = _parent;
	}

	public final void run() {
		this.parent.owner.activity.helper.hideProgress();
		SoftKeyboardUtil.hideSoftInputFromView(this.parent.owner.activity, this.parent.owner.activity.nameEdit);
		this.parent.owner.activity.finish();
	}
}
