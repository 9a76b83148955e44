/*
 * Shows progress, clears the activity's cropUri and tempImageUri, then calls updateGroup on its
 * listener with groupInfo, the flag true and null for the other arguments.
 */
package jp.quatenex.line.barato.activity.setting;

final class LeaveGroupRunnable implements Runnable {

	final SettingsGroupHomeActivity activity;

	LeaveGroupRunnable(SettingsGroupHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.helper.showProgress();
		this.activity.cropUri = null;
		this.activity.tempImageUri = null;
		this.activity.listener.updateGroup(this.activity.groupInfo, null, null, true, null, null);
	}
}
