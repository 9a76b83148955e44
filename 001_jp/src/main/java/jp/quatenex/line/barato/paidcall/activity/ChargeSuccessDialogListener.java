package jp.quatenex.line.barato.paidcall.activity;

import android.content.DialogInterface;

final class ChargeSuccessDialogListener implements DialogInterface.OnClickListener {

    ChargeSuccessDialogListener(final ChargeConfirmCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The screen stays open when keepActivity is set; otherwise it closes after the success
        // dialog.
        if (!parent.parent.activity.keepActivity) {
            parent.parent.activity.finish();
        }
    }

    final ChargeConfirmCallback parent;
}
