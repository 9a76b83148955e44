package com.linecorp.linepay.activity.payment;

import android.content.DialogInterface;

/** Switches the screen to the payment that arrived while another was shown, and loads it. */
final class PositiveDialogListener implements DialogInterface.OnClickListener {
    final PaymentActivity activity;
    final String transactionId;

    PositiveDialogListener(PaymentActivity activity, String transactionId) {
        this.activity = activity;
        this.transactionId = transactionId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.transactionId = transactionId;
        activity.resetAndLoad();
    }
}
