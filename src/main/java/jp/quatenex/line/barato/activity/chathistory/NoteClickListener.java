/*
 * Click listener for the header's note button; each click calls openNote, which posts to the
 * timeline unless a recording is active.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class NoteClickListener
    implements android.view.View.OnClickListener
{

    final ChatHistoryHeaderController owner;

    @Override
    public final void onClick(View view)
    {
        owner.openNote();
    }

    NoteClickListener(ChatHistoryHeaderController chathistoryheadercontroller)
    {
        owner = chathistoryheadercontroller;
    }
}
