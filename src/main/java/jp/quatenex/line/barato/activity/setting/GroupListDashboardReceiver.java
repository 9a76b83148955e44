/*
 * Broadcast receiver that reloads the group list when the GROUPHOME_DASHBOARD_UPDATED action
 * arrives. It ignores other actions and any broadcast that reaches a finishing activity.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class GroupListDashboardReceiver extends BroadcastReceiver {

	final SettingsGroupHomeListActivity activity;

	GroupListDashboardReceiver(SettingsGroupHomeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if ((!this.activity.isFinishing()) && ("jp.quatenex.line.barato.common.GROUPHOME_DASHBOARD_UPDATED".equals(intent.getAction()))) {
			this.activity.refreshGroups();
		}
	}
}
