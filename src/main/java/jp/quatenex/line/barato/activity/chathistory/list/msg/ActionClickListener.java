/*
 * Click listener tied to a TextMessageViewHolder that asks the holder's chat listener to retry,
 * and does nothing while that listener is null.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

final class ActionClickListener
    implements android.view.View.OnClickListener
{

    ActionClickListener(TextMessageViewHolder textmessageviewholder)
    {
        holder = textmessageviewholder;
    }

    @Override
    public final void onClick(View view)
    {
        if(holder.chatListener != null)
            holder.chatListener.onRetry();
    }

    final TextMessageViewHolder holder;
}
