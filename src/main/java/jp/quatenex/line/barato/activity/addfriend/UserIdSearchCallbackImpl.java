/*
 * Result of a user-id search in AddFriendByUserIdActivity. If the found buddy needs an agreement
 * first, the activity registers as an agreement-result listener and the agreement screen opens
 * with the channel id and mid; otherwise the mid is looked up directly. A failure hides the
 * progress and shows an error dialog unless the activity is finishing.
 */
package jp.quatenex.line.barato.activity.addfriend;

import jp.quatenex.line.barato.activity.channel.ChannelAgreementActivity;
import jp.quatenex.line.barato.activity.channel.ChannelAgreementResultManager;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.BuddyDetail;

final class UserIdSearchCallbackImpl
    extends ApiCallback
{
	final AddFriendByUserIdActivity activity;
	
	UserIdSearchCallbackImpl(AddFriendByUserIdActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onSuccess(BuddyDetail buddyInfo)
	{
		if ((buddyInfo != null) && (buddyInfo.requiresAgreement))
		{
			// The listener is added before the agreement screen starts, so the activity is already
			// registered when a result arrives.
			ChannelAgreementResultManager.getInstance().addListener(activity);
			activity.startActivity(ChannelAgreementActivity.createIntent(activity, buddyInfo.channelId, buddyInfo.mid));
			return;
		}
		activity.requestUserIdLookup(buddyInfo.mid);
	}
	
	@Override
	public final void onFailure(Exception e)
	{
		if (!activity.isFinishing())
		{
			activity.helper.hideProgress();
			ErrorDialogs.showErrorDialog(activity, e, new ConfirmDismissListener(this));
		}
	}
}
