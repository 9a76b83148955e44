package jp.quatenex.line.barato.activity.pushdialog;

import android.view.View;

/**
 * The settings button: shows the notification settings footer in place of the message.
 */
final class FooterClickListener implements View.OnClickListener {
    final PushDialogViewHolder holder;

    FooterClickListener(PushDialogViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.closeDialog(true);
    }
}
