/*
 * Logs every long press on the send button, then forwards it to the listener only when long taps
 * are allowed, an action is available and plain sending is disabled.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

import unnamed.ChatRoomTypeLogger;
import unnamed.TrackingEvent;

final class SendLongClickListener
    implements View.OnLongClickListener
{

    SendLongClickListener(ChatInputSendController controller, SendActionListener sendactionlistener)
    {
        owner = controller;
        listener = sendactionlistener;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        ChatRoomTypeLogger.logChatRoomType(TrackingEvent.CHATROOM_SEND_LONGTAB);
        boolean flag;
        if(owner.longTapEnabled && owner.sendAvailable && !owner.sendEnabled)
        {
            if(listener != null)
                listener.onLongTap();
            flag = true;
        } else
        {
            // Returning false leaves the press unconsumed, so the view treats it as not handled.
            flag = false;
        }
        return flag;
    }

    final ChatInputSendController owner;
    final SendActionListener listener;
}
