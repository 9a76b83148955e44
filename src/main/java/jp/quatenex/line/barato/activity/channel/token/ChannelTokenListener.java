/*
 * Routes the result of the first token request. A token goes to onChannelTokenLoaded, a failure
 * shows a toast and closes the activity, and a needed approval opens the allow dialog in the web
 * view.
 */
package jp.quatenex.line.barato.activity.channel.token;

import unnamed.ChannelInfo2;
import unnamed.TokenCallback;

final class ChannelTokenListener extends TokenCallback
{
    final ChannelTokenLoadingActivity activity;

    ChannelTokenListener(ChannelTokenLoadingActivity activity)
    {
        super();
        this.activity = activity;
    }


    @Override
    public final void onFailure()
    {
        activity.showErrorAndFinish("Error : Fail to getChannelToken");
    }

    @Override
    public final void onSuccess(ChannelInfo2 channelInfo)
    {
        activity.onChannelTokenLoaded(channelInfo);
    }

    @Override
    public final void onApprovalNeeded()
    {
        activity.loadAllowDialog();
    }
}
