/*
 * Reports a tap on the attach menu's outer view to the menu listener as a dismiss request; it does
 * nothing while no listener is set.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.View;

final class AttachMenuClickListener
    implements android.view.View.OnClickListener
{

    final ChatAttachMenu menu;

    AttachMenuClickListener(ChatAttachMenu chatattachmenu)
    {
        menu = chatattachmenu;
    }

    public final void onClick(View view)
    {
        if(menu.listener != null)
        {
            menu.listener.onDismiss();
        }
    }
}
