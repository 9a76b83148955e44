/*
 * Reacts to two broadcasts for the friend-list fragment, and only while its activity is not
 * finishing. A group-board badge update reloads friends. A localization-settings update made by a
 * remote call posts either a section load or a section refresh to the fragment's handler, chosen
 * by AppConfig.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.AppConfig;

final class FriendListBroadcastReceiver extends BroadcastReceiver
{
	final FriendListFragment owner;
	
	FriendListBroadcastReceiver(FriendListFragment friendlistfragment)
	{
		super();
		owner = friendlistfragment;
	}
	
	@Override
	public final void onReceive(Context paramContext, Intent paramIntent)
	{
		if (!owner.activity.isFinishing())
		{
			// An intent carries one action, so at most one of the two checks below matches.
			if ("jp.quatenex.line.barato.common.UpdatedNewGroupboardBadge".equals(paramIntent.getAction())) {
				owner.reloadFriends(true, false);
			}
			// The extra defaults to false, so a localization update without it is ignored.
			if (("jp.quatenex.line.barato.common.UpdatedLocalizationSettings".equals(paramIntent.getAction())) && (paramIntent.getBooleanExtra("changed.by.remotecall", false)))
			{
				// Both branches post a runnable for section 6: enabled loads it, disabled
				// refreshes it.
				if (AppConfig.getInstance().isEnabled())
				{
					owner.handler.post(new FriendListLoadMoreRunnable(owner));
				}
				else
				{
					owner.handler.post(new FriendListRefreshRunnable(owner));
					return;
				}
			}
		}
	}
}
