/*
 * Bus listener installed by ChatListController.registerStateListener; events of type 2 trigger
 * refreshOnMain and all other types are ignored.
 */
package jp.quatenex.line.barato.activity.chatlist;

import unnamed.BusEvent;
import unnamed.BusListener;

final class ChatListStateListener implements BusListener
{
    final ChatListController controller;

    ChatListStateListener(ChatListController controller)
    {
        this.controller = controller;
    }

    public final void onEvent(int type, BusEvent event)
    {
        switch (type)
        {
        case 2:
            controller.refreshOnMain();
            break;
        }
    }
}
