/*
 * Reports a long press on a chat history row to its ChatHistoryRowListener, passing the row's
 * current messageId and fixed defaults for the other arguments.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.view.View;

final class RowLongClickListener
    implements android.view.View.OnLongClickListener
{
    final ChatHistoryRowListener listener;
    final ChatHistoryRowView holder;

    RowLongClickListener(ChatHistoryRowView chathistoryrowview, ChatHistoryRowListener chathistoryrowlistener)
    {
        holder = chathistoryrowview;
        listener = chathistoryrowlistener;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        listener.onMessageLongClick(holder.messageId, true, null, null, null, null, -1L);
        // Returning true consumes the long press, so no regular click follows it.
        return true;
    }
}
