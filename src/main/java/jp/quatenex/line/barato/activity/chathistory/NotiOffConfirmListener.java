/*
 * Confirmation handler for muting a secret chat. A click calls setNotificationEnabled(true), the
 * same call that NOTI_OFF makes directly for other chats.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

final class NotiOffConfirmListener implements DialogInterface.OnClickListener {
    final ChatHistoryMenuHandler chatMenu;

    NotiOffConfirmListener(ChatHistoryMenuHandler chatMenu) {
        this.chatMenu = chatMenu;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.chatMenu.setNotificationEnabled(true);
    }
}
