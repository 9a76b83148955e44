/*
 * UI-thread step after an unhide attempt. It hides progress; on success it removes the group from
 * the hidden list, refreshes the adapter and updates the empty state, and on failure it shows a
 * message.
 */
package jp.quatenex.line.barato.activity.setting;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class UnhideGroupResultRunnable implements Runnable {

	final UnhideGroupRunnable parent;
	final Exception error;

	UnhideGroupResultRunnable(UnhideGroupRunnable parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public final void run() {
		if (!this.parent.activity.isFinishing()) {
			this.parent.activity.helper.hideProgress();
			if (this.error == null) {
				this.parent.activity.adapter.removeGroup(this.parent.group);
				this.parent.activity.adapter.notifyDataSetChanged();
				this.parent.activity.updateEmptyState(this.parent.activity.adapter);
			} else {
				DialogUtil.showMessage(this.parent.activity.context, 2131166342, null);
			}
		}
	}
}
