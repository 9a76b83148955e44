/*
 * Click listener for the header's home button; each click calls the controller's openHome, which
 * ignores it while recording.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class HomeClickListener
    implements android.view.View.OnClickListener
{

    final ChatHistoryHeaderController owner;

    @Override
    public final void onClick(View view)
    {
        owner.openHome();
    }

    HomeClickListener(ChatHistoryHeaderController chathistoryheadercontroller)
    {
        owner = chathistoryheadercontroller;
    }
}
