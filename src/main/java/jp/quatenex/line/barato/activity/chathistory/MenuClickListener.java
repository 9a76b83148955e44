/*
 * Click listener bound by setLeftBackButton; each click calls the controller's openActivityMenu,
 * which shows the activity's options menu.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class MenuClickListener
    implements android.view.View.OnClickListener
{

    final ChatHistoryHeaderController owner;

    @Override
    public final void onClick(View view)
    {
        owner.openActivityMenu();
    }

    MenuClickListener(ChatHistoryHeaderController chathistoryheadercontroller)
    {
        owner = chathistoryheadercontroller;
    }
}
