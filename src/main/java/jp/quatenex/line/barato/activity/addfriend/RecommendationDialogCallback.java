/*
 * Follow-up for actions in a recommendation profile dialog. Both user and group actions close the
 * dialog, refresh AddfriendActivity's list and update MainActivity's add-friend badge. Only a user
 * action also records the tracking event for adding from the popup.
 */
package jp.quatenex.line.barato.activity.addfriend;

import jp.quatenex.line.barato.activity.main.MainActivity;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;

final class RecommendationDialogCallback
    extends ProfileDialogCallback
{
	final RecommendedItemClickListener owner;
	
	RecommendationDialogCallback(RecommendedItemClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override
	protected final void onUserAction(ProfileDialog dialog, String mid)
	{
		dialog.dismiss();
		owner.activity.refreshList();
		MainActivity.updateAddFriendBadge();
		AnalyticsTracker.getInstance().track(TrackingEvent.FRIENDS_ADD_FRIENDPOPUP_RECOMMENDATION, null);
	}
	
	@Override
	protected final void onGroupAction(ProfileDialog dialog, String mid)
	{
		dialog.dismiss();
		owner.activity.refreshList();
		MainActivity.updateAddFriendBadge();
	}
}
