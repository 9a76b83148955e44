package jp.quatenex.line.barato.activity.pushdialog;

import android.view.View;

/**
 * The compact popup's reply button: opens the message's chat to answer there.
 */
final class StatusClickListener implements View.OnClickListener {
    final PushDialogViewHolder holder;

    StatusClickListener(PushDialogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PushDialogManager.getInstance().openPendingMessage();
    }
}
