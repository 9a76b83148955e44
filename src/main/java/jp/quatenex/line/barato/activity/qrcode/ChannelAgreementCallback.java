/*
 * Handles the channel detail loaded before adding a friend. A channel that requires agreement
 * opens the agreement screen, and anything else, a null detail included, goes straight to
 * sendAddFriendRequest. A failure shows an error dialog whose button returns to the result page.
 */
package jp.quatenex.line.barato.activity.qrcode;

import jp.quatenex.line.barato.activity.addfriend.ApiCallback;
import jp.quatenex.line.barato.activity.channel.ChannelAgreementActivity;
import jp.quatenex.line.barato.activity.channel.ChannelAgreementResultManager;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.BuddyDetail;

/**
 * 同意が必要なチャネルの場合は同意画面を開く
 */
final class ChannelAgreementCallback extends ApiCallback
{
    final AddFriendByQRCodeActivity activity;

    ChannelAgreementCallback(final AddFriendByQRCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final BuddyDetail buddySummary)
    {
        if (buddySummary != null && buddySummary.requiresAgreement)
        {
            // The activity is registered as a result listener before the agreement screen starts,
            // so it is already listening when that screen reports back.
            ChannelAgreementResultManager.getInstance().addListener(activity);
            activity.startActivity(ChannelAgreementActivity.createIntent(activity, buddySummary.channelId,
                    buddySummary.mid));
        }
        else
        {
            activity.sendAddFriendRequest();
        }
    }

    @Override
    public final void onFailure(final Exception e)
    {
        if (!activity.isFinishing())
        {
            activity.dismissProgress();
            ErrorDialogs.showErrorDialog(activity, e, new ChannelAgreementRetryListener(this));
        }
    }
}
