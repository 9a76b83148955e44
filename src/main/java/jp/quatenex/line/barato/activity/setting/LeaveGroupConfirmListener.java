/*
 * Runs when the confirmation is accepted. It shows progress, then submits a LeaveGroupHandler for
 * groupId to the shared executor, with a LeaveGroupCallback bound to the activity's handler that
 * hides the progress again.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;

import unnamed.LeaveGroupHandler;
import unnamed.SharedExecutor;

final class LeaveGroupConfirmListener implements DialogInterface.OnClickListener {

	final SettingsGroupHomeActivity activity;
	final String groupId;

	LeaveGroupConfirmListener(SettingsGroupHomeActivity activity, String groupId) {
		this.activity = activity;
		this.groupId = groupId;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.helper.showProgress();
		SharedExecutor.getInstance().execute(new LeaveGroupHandler(this.groupId, new LeaveGroupCallback(this, this.activity.handler)));
	}
}
