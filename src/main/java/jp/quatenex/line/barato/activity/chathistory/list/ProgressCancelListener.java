/*
 * Forwards a tap on the transfer cancel control to the owning SendViewHolder's callback, using the
 * message id that TransferProgressView.updateProgress stored as the view tag.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.view.View;

final class ProgressCancelListener
    implements android.view.View.OnClickListener
{
    final TransferProgressView holder;

    ProgressCancelListener(TransferProgressView transferprogressview)
    {
        holder = transferprogressview;
    }

    @Override
    public final void onClick(View view)
    {
        try
        {
            // A null tag or missing callback does nothing. A tag that is not a Long throws
            // ClassCastException, which the catch swallows along with any callback exception.
            Long messageId = (Long)view.getTag();
            if(messageId != null && holder.owner.callback != null)
                holder.owner.callback.onItemClick(messageId.longValue());
            return;
        }
        catch(Exception exception)
        {
            return;
        }
    }
}
