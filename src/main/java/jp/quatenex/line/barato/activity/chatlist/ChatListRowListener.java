/*
 * Receives the outcome of a room-info load for one row and binds it to that row.
 */
package jp.quatenex.line.barato.activity.chatlist;

import unnamed.ChatType;
import unnamed.MembershipInfo;
import unnamed.LoadCallback;

final class ChatListRowListener implements LoadCallback
{
    final ChatListRowView rowView;

    ChatListRowListener(ChatListRowView rowView)
    {
        this.rowView = rowView;
    }

    public final void onLoaded(String chatId, MembershipInfo roomInfo)
    {
        if (chatId != null && roomInfo != null)
        {
            // A row can be reused for another chat while a load is in flight, so the result is
            // bound only if the row still shows the same chat id.
            if (rowView.chatId != null && rowView.chatId.equals(chatId))
            {
                // The group flag comes from the row's own chatType, and a null type counts as not
                // a group.
                boolean isGroup = rowView.chatType != null && rowView.chatType.equals(ChatType.GROUP);
                rowView.bindRoomInfo(roomInfo, isGroup, false);
            }
        }
    }

    public final void onFailure(String chatId)
    {
        if (chatId != null)
        {
            if (rowView.chatId != null && rowView.chatId.equals(chatId))
            {
                boolean isGroup = rowView.chatType != null && rowView.chatType.equals(ChatType.GROUP);
                // A failed load binds null room info with the same group flag.
                rowView.bindRoomInfo(null, isGroup, false);
            }
        }
    }
}
