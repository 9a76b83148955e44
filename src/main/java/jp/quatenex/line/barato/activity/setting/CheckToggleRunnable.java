/*
 * Reverts a toggle: it hides progress, sets the switch to the opposite of holder.checked and shows
 * a message, unless the activity is already finishing.
 */
package jp.quatenex.line.barato.activity.setting;

import jp.quatenex.line.barato.common.view.DialogUtil;

final class CheckToggleRunnable implements Runnable {

	final ToggleHolder holder;

	CheckToggleRunnable(ToggleHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		if (!this.holder.owner.activity.isFinishing()) {
			this.holder.owner.activity.helper.hideProgress();
			this.holder.toggle.setChecked(!this.holder.checked);
			DialogUtil.showMessage(this.holder.owner.activity.context, 2131166342, null);
		}
	}
}
