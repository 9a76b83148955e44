/*
 * Dispatcher bound to a Handler and a set of operation types. On each batch it refreshes
 * AddfriendActivity's list, unless the activity is finishing, which skips the work for a screen
 * that is closing.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.os.Handler;

import java.util.List;

import unnamed.HandlerEventDispatcher;
import unnamed.OperationType;

final class FriendListLoadListener
    extends HandlerEventDispatcher
{
	final AddfriendActivity activity;
	
	FriendListLoadListener(AddfriendActivity activity, Handler handler, OperationType... types)
	{
		super(handler, types);
		this.activity = activity;
	}
	
	@Override
	public final void onBatch(List list)
	{
		if (!activity.isFinishing()) {
			activity.refreshList();
		}
	}
}
