/*
 * Link-click callback that TextMessageViewHolder hands to ChatTextLinkify. A click is reported to
 * analytics with the chat id, the holder's messageId2 and the URL. This happens only when the
 * holder's Buddy is set and reports itself as a buddy; other clicks record nothing here.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import jp.quatenex.line.barato.activity.chathistory.ChatHistoryManager;
import jp.quatenex.line.barato.activity.chathistory.LinkClickCallback;

import unnamed.AnalyticsEvent;
import unnamed.Buddy;
import unnamed.EventParam;
import unnamed.EventReporter;

final class TextLinkClickListener
    implements LinkClickCallback
{

    TextLinkClickListener(TextMessageViewHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onLinkClicked(String url)
    {
        Buddy buddy = owner.listener;
        if (buddy != null && buddy.isBuddy())
        {
            EventReporter.newBuilder(AnalyticsEvent.CHATS_CHATROOM_BUDDY_MESSAGE_LINK_CLICK)
                .putParam(EventParam.CHATS_MID, ChatHistoryManager.getChatId()).putParam(EventParam.CHATS_MESSAGE_ID, owner.messageId2).putParam(EventParam.CHATS_MESSAGE_LINK_URL, url)
                .send();
        }
    }

    final TextMessageViewHolder owner;
}
