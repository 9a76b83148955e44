package com.linecorp.linepay.activity.password;

import android.content.DialogInterface;

/** Agreeing to the transfer's confirm message sends the transfer. */
final class TransferConfirmListener implements DialogInterface.OnClickListener {
    final OTPActivity activity;

    TransferConfirmListener(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.confirmTransaction();
    }
}
