/*
 * Receives the channel lookup started in onCreate. On success it stores the info, whose URL
 * loadChannelToken reads, and then requests the token. On any error it shows a toast and closes
 * the activity.
 */
package jp.quatenex.line.barato.activity.channel.token;

import unnamed.ChannelInfo;
import unnamed.ChannelInfoCallback2;

final class ChannelInfoListener extends ChannelInfoCallback2
{
    final ChannelTokenLoadingActivity activity;

    ChannelInfoListener(ChannelTokenLoadingActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onError(Exception exception)
    {
        activity.showErrorAndFinish("Error : Fail to getChannelInfo");
    }

    @Override
    public final void onChannelInfo(ChannelInfo channelInfo)
    {
        activity.channelInfo = channelInfo;
        activity.loadChannelToken();
    }
}
