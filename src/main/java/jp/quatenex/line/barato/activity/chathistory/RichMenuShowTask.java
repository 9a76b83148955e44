/*
 * Applies loaded rich menu info on the UI thread.
 */
package jp.quatenex.line.barato.activity.chathistory;

import unnamed.BuddyDetailDto;

final class RichMenuShowTask implements Runnable
{
    final RichMenuCallback parent;
    final BuddyDetailDto menu;
    
    RichMenuShowTask(RichMenuCallback callback, BuddyDetailDto buddydetaildto)
    {
        parent = callback;
        menu = buddydetaildto;
    }

    @Override
    public final void run()
    {
        if(parent.chatHistory.richMenu != null)
        {
            // The menu stays visible only if the info allows it and it is already visible.
            // Otherwise it is closed, so this path never opens a hidden menu.
            if(menu.showRichMenu && parent.chatHistory.richMenu.isVisible())
                parent.chatHistory.richMenu.setVisible(true);
            else
                parent.chatHistory.toggleRichMenu(false);
        }
        // The send button type follows showRichMenu even when no rich menu view exists.
        parent.chatHistory.setInputMode(menu.showRichMenu ? SendType.OA_RICHMENU : SendType.SEND_MESSAGE);
    }
}
