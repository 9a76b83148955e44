/*
 * Receives the result of the channel lookup that LinkMessageViewHolder2.bind starts for a link
 * message. On success it marks that channel id through the cursor reader's binder, so later binds
 * skip the request.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import jp.quatenex.line.barato.activity.chathistory.list.ChatHistoryCursorReader;

import unnamed.ChannelInfo;
import unnamed.ChannelInfoCallback2;

final class LinkChannelInfoCallback extends ChannelInfoCallback2
{
    final String thumbnailId;
    final ChatHistoryCursorReader chatListener;
    final LinkMessageViewHolder2 owner;

    @Override
    public final void onChannelInfo(ChannelInfo channelinfo)
    {
        if (chatListener.getBinder() != null)
        {
            chatListener.getBinder().markLogged(thumbnailId);
        }
    }

    /**
     * Errors are ignored, so the id stays unmarked and the next bind asks again.
     */
    @Override
    public final void onError(Exception exception)
    {
    }

    LinkChannelInfoCallback(LinkMessageViewHolder2 linkmessageviewholder2, ChatHistoryCursorReader chathistorycursorreader, String s)
    {
        owner = linkmessageviewholder2;
        chatListener = chathistorycursorreader;
        thumbnailId = s;
    }
}
