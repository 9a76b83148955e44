/*
 * Callback for a recommended official account's profile dialog. It keeps the list position that
 * was tapped, so that after a user action that row is removed from the friend adapter.
 */
package jp.quatenex.line.barato.activity.addfriend;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;

final class RecommendedAddCallback
    extends ProfileDialogCallback
{
	final RecommendedItemClickListener owner;
	final int position;
	
	RecommendedAddCallback(RecommendedItemClickListener owner, int position)
	{
		this.owner = owner;
		// The position is captured when the dialog opens and used unchanged when the action
		// arrives.
		this.position = position;
	}
	
	@Override
	protected final void onUserAction(ProfileDialog dialog, String mid)
	{
		dialog.dismiss();
		// Removes the row from the shared recommended list in place; the loader keeps no copy.
		owner.activity.friendAdapter.removeRecommendedAt(position);
		AnalyticsTracker.getInstance().track(TrackingEvent.OA_ADDFRIENDS, null);
	}
}
