package jp.quatenex.line.barato.activity.pushdialog;

import android.view.View;

/**
 * The popup's reply and OK buttons: open the message's chat (or scheme link) and close the popup.
 */
final class ItemClickListener implements View.OnClickListener {
    final PushDialogViewHolder holder;

    ItemClickListener(PushDialogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PushDialogManager.getInstance().openPendingMessage();
    }
}
