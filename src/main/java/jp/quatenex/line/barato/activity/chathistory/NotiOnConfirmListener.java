/*
 * Confirmation handler for unmuting a secret chat. A click calls setNotificationEnabled(false),
 * the same call that NOTI_ON makes directly for other chats.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

final class NotiOnConfirmListener implements DialogInterface.OnClickListener {
    final ChatHistoryMenuHandler chatMenu;

    NotiOnConfirmListener(ChatHistoryMenuHandler chatMenu) {
        this.chatMenu = chatMenu;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.chatMenu.setNotificationEnabled(false);
    }
}
