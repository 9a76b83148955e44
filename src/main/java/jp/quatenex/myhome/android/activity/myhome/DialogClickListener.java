/*
 * On click, shows a loading dialog and sends a friend request for the home's mid. The dialog goes
 * into the AccessCallback rather than a field here, so the runnables that handle the result can
 * dismiss that same dialog.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.app.Dialog;
import android.view.View;

import unnamed.ListDialogs;

import jp.quatenex.line.barato.common.access.AccessManager;

final class DialogClickListener implements View.OnClickListener {
	final MyHomeActivity activity;

	DialogClickListener(MyHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Dialog loadingDialog = ListDialogs.createLoadingDialog(this.activity);
		AccessManager.getService().sendFriendRequest(this.activity.state.mid, new AccessCallback(this, loadingDialog));
	}
}
