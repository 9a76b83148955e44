package jp.quatenex.line.barato.activity.multidevice;

import android.content.DialogInterface;

/**
 * Confirms sending the confirmation mail: opens a mail app addressed to the target. When it
 * returns, onActivityResult starts polling for the confirmation.
 */
final class OverlayClickListener implements DialogInterface.OnClickListener {
    final ConfirmEmailAccountActivity activity;
    final String target;

    OverlayClickListener(ConfirmEmailAccountActivity activity, String target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(activity.createMailChooser(target), 0);
    }
}
