package jp.quatenex.line.barato.activity.chathistory;

import android.content.DialogInterface;

/**
 * Closes the notice that voice messages cannot be recorded during a call; the press that showed
 * it counts as cancelled.
 */
final class CallAlertOkListener implements DialogInterface.OnClickListener {

    final PressTouchListener listener;

    CallAlertOkListener(PressTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.holder.cancelled = true;
        dialog.dismiss();
    }
}
