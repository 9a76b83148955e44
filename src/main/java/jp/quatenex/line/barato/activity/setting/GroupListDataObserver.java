/*
 * Reloads the group list for each batch of handler-delivered notifications of the registered
 * operation types. The batch contents are not inspected, and nothing runs once the activity is
 * finishing.
 */
package jp.quatenex.line.barato.activity.setting;

import android.os.Handler;

import java.util.List;

import unnamed.HandlerEventDispatcher;
import unnamed.OperationType;

final class GroupListDataObserver extends HandlerEventDispatcher {

	final SettingsGroupHomeListActivity activity;

	GroupListDataObserver(SettingsGroupHomeListActivity activity, Handler handler, OperationType... notificationTypes) {
		super(handler, notificationTypes);
		this.activity = activity;
	}

	@Override
	public final void onBatch(List notifications) {
		if (!this.activity.isFinishing()) {
			this.activity.refreshGroups();
		}
	}
}
