/*
 * Click listener for call rows that asks the chat listener to retry sending only when the clicked
 * view's tag is a Long above zero. A missing or non-Long tag throws inside the try and is ignored.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

final class CallRetryClickListener
    implements android.view.View.OnClickListener
{

    CallRetryClickListener(CallMsgViewHolder callmsgviewholder)
    {
        owner = callmsgviewholder;
    }

    @Override
    public final void onClick(View view)
    {
        if(owner.chatListener != null)
            try
            {
                if(((Long)Long.class.cast(view.getTag())).longValue() > 0L)
                    owner.chatListener.onRetrySend();
            }
            catch(Exception exception) { }
    }

    final CallMsgViewHolder owner;
}
