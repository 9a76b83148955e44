package com.linecorp.linepay.activity.payment;

import android.content.DialogInterface;

/** Keeps the payment on screen; the one that arrived is dropped. */
final class NegativeDialogListener implements DialogInterface.OnClickListener {
    final PaymentActivity activity;

    NegativeDialogListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.errorShown = false;
    }
}
