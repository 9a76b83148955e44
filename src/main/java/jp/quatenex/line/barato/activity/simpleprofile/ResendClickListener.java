/*
 * Forwards a click to the holder's ProfileActionListener as onFileClicked with the captured
 * message's id. The listener is read at click time, and while it is null the click does nothing.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.View;

import unnamed.Message3;

final class ResendClickListener
implements View.OnClickListener
{
    final MessageViewHolder holder;
    final Message3 message;

    ResendClickListener(MessageViewHolder parent, Message3 info)
    {
        this.holder = parent;
        this.message = info;
    }

    public final void onClick(View v)
    {
        if (this.holder.actions != null)
        {
            this.holder.actions.onFileClicked(this.message.id);
        }
    }
}
