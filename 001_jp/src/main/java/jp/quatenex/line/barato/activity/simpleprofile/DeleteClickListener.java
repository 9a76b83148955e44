package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.View;

import unnamed.MessageInfo;

/**
 * Forwards the bound message's id to onMessageClicked. It does nothing when the holder has no
 * listener.
 */
final class DeleteClickListener
implements View.OnClickListener
{
    final MessageViewHolder holder;
    final MessageInfo message;

    DeleteClickListener(MessageViewHolder parent, MessageInfo info)
    {
        this.holder = parent;
        this.message = info;
    }

    public final void onClick(View v)
    {
        if (this.holder.actions != null)
        {
            this.holder.actions.onMessageClicked(this.message.id);
        }
    }
}
