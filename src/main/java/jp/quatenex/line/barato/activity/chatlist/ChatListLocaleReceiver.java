/*
 * Broadcast receiver registered by ChatListController.start when localization updates are enabled;
 * each broadcast asks the controller to install its bus listener, which happens at most once.
 */
package jp.quatenex.line.barato.activity.chatlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChatListLocaleReceiver extends BroadcastReceiver
{
    final ChatListController controller;

    ChatListLocaleReceiver(ChatListController controller)
    {
        this.controller = controller;
    }

    public final void onReceive(Context paramContext, Intent paramIntent)
    {
        this.controller.registerStateListener();
    }
}
