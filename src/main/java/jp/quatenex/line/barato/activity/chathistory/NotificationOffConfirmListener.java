package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

/** Confirms turning the chat's notifications off. */
final class NotificationOffConfirmListener implements DialogInterface.OnClickListener {

    final ChatHistoryMenuListener listener;

    NotificationOffConfirmListener(ChatHistoryMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.setNotification(true);
        }
    }
}
