/*
 * Delivers notify-icon updates to a chat list row on the looper it was given.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ChatListRowHandler extends Handler
{
    final ChatListRowView rowView;

    ChatListRowHandler(ChatListRowView rowView, Looper looper)
    {
        super(looper);
        this.rowView = rowView;
    }

    public final void dispatchMessage(Message msg)
    {
        switch (msg.what)
        {
        // Only message code 1 carrying a String chat id is acted on; other codes and payloads are
        // dropped.
        case 1:
            if (msg.obj instanceof String)
            {
                String chatId = (String) msg.obj;
                rowView.showNotifyIcon(chatId);
            }
            break;
        }
    }
}
