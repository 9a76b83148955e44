package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

/**
 * Closes the notice that a second call cannot be placed; the menu takes taps again.
 */
final class FreeCallNoticeListener implements DialogInterface.OnClickListener {

    final ChatHistoryMenuListener listener;

    FreeCallNoticeListener(ChatHistoryMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.resetBusy();
    }
}
