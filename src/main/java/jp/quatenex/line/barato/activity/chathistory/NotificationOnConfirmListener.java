package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

/** Confirms turning the chat's notifications back on. */
final class NotificationOnConfirmListener implements DialogInterface.OnClickListener {

    final ChatHistoryMenuListener listener;

    NotificationOnConfirmListener(ChatHistoryMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            listener.setNotification(false);
        }
    }
}
