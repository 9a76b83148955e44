/*
 * Calls HomeGroupManager.showGroup for groupId off the UI thread and catches any Exception.
 * Success or the caught error is then passed to UnhideGroupResultRunnable on the UI thread,
 * instead of being thrown from run.
 */
package jp.quatenex.line.barato.activity.setting;

import unnamed.GroupListItem;
import unnamed.HomeGroupManager;

final class UnhideGroupRunnable implements Runnable {

	final SettingsGroupHomeHiddenListActivity activity;
	final String groupId;
	final GroupListItem group;

	UnhideGroupRunnable(SettingsGroupHomeHiddenListActivity activity, String groupId, GroupListItem group) {
		this.activity = activity;
		this.groupId = groupId;
		this.group = group;
	}

	@Override
	public final void run() {
		Exception exception = null;
		try {
			HomeGroupManager.showGroup(this.groupId);
		} catch (Exception e) {
			exception = e;
		}
		this.activity.runOnUiThread(new UnhideGroupResultRunnable(this, exception));
	}
}
