/*
 * Refreshes the profile settings activity when the handler delivers a batch of operations of the
 * types given at construction, but only while that activity is not resumed.
 */
package jp.quatenex.line.barato.activity.setting;

import android.os.Handler;

import java.util.List;

import unnamed.HandlerEventDispatcher;
import unnamed.OperationType;

final class ContactListSyncCallback extends HandlerEventDispatcher
{

	final SettingsProfileActivity activity;

	ContactListSyncCallback(SettingsProfileActivity activity, Handler handler, OperationType... atypes)
	{
		super(handler, atypes);
		this.activity = activity;
	}

	@Override
	public final void onBatch(List list)
	{
		if (!activity.isResumed())
			activity.refresh();
	}
}
