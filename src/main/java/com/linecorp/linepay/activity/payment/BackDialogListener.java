package com.linecorp.linepay.activity.payment;

import android.content.DialogInterface;

/** Agreeing to leave the payment cancels it and returns to the merchant. */
final class BackDialogListener implements DialogInterface.OnClickListener {
    final PaymentActivity activity;

    BackDialogListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.cancelAndFinish();
    }
}
