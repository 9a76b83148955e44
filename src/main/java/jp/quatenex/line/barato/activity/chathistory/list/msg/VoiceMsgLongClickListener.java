/*
 * Long-click listener shared by a voice row's views; it hands the clicked view to the holder's
 * openMessage and consumes the event.
 */
package jp.quatenex.line.barato.activity.chathistory.list.msg;

import android.view.View;

final class VoiceMsgLongClickListener
    implements android.view.View.OnLongClickListener
{

    VoiceMsgLongClickListener(VoiceMsgViewHolder voicemsgviewholder)
    {
        owner = voicemsgviewholder;
    }

    @Override
    public final boolean onLongClick(View view)
    {
        owner.openMessage(view);
        return true;
    }

    final VoiceMsgViewHolder owner;
}
