/*
 * Long-click listener that marks the owner's root view with a Boolean true tag under a key, then
 * opens the message and consumes the event.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

final class LongClickSelectListener
    implements android.view.View.OnLongClickListener
{

    LongClickSelectListener(MessageViewHolder messageviewholder)
    {
        owner = messageviewholder;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        owner.rootView.setTag(2131623939, Boolean.valueOf(true));
        owner.openMessage(owner.rootView);
        return true;
    }

    final MessageViewHolder owner;
}
