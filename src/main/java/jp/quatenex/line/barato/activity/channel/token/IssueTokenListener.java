/*
 * Routes the result of the approve-and-issue request. A token goes to onChannelTokenLoaded, as for
 * the first request, and a failure shows a toast and closes the activity. A second need for
 * approval closes silently, because it passes a null message.
 */
package jp.quatenex.line.barato.activity.channel.token;

import unnamed.ChannelInfo2;
import unnamed.TokenCallback;

final class IssueTokenListener extends TokenCallback
{
    final ChannelTokenLoadingActivity activity;

    IssueTokenListener(ChannelTokenLoadingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onApprovalNeeded()
    {
        activity.showErrorAndFinish(null);
    }

    @Override
    public final void onSuccess(ChannelInfo2 channelInfo)
    {
        activity.onChannelTokenLoaded(channelInfo);
    }

    @Override
    public final void onFailure()
    {
        activity.showErrorAndFinish("Error : Fail to approveAndIssueChannelToken");
    }
}
