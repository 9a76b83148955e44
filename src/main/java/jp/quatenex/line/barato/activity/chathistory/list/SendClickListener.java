/*
 * Handles taps on a sent row's resend button and retry area by passing the message id and
 * attachment stored in the view's tags to the row callback.
 */
package jp.quatenex.line.barato.activity.chathistory.list;

import android.util.Log;
import android.view.View;

import jp.quatenex.line.barato.R;

import unnamed.ContentType;

final class SendClickListener
    implements View.OnClickListener
{
    final SendViewHolder holder;

    SendClickListener(SendViewHolder owner)
    {
        holder = owner;
    }

    @Override
    public final void onClick(View v) {
        if (holder.callback == null) {
            return;
        }
        // A missing tag throws here and is only logged.
        try {
            long extra = (Long)v.getTag();
            ContentType atta = (ContentType)v.getTag(R.id.tag_chathistory_attachment);
            holder.callback.onAttachmentClick(extra, atta);
        }
        catch (Exception e) {
            Log.w("SendViewHolder", "", e);
        }
    }
}
