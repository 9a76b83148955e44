package jp.quatenex.line.barato.activity.pushdialog;

import android.view.View;

/**
 * The popup's close buttons: dismiss the popup.
 */
final class CloseClickListener implements View.OnClickListener {
    final PushDialogViewHolder holder;

    CloseClickListener(PushDialogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PushDialogManager.getInstance().dismiss();
    }
}
