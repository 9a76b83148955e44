package com.linecorp.linepay.activity.payment;

import android.os.Handler;

import unnamed.PayApiCallback;

/**
 * The answer to cancelling a payment the user left. The screen is closed by then, so the answer
 * changes nothing.
 */
final class CancelCallback extends PayApiCallback<Void> {
    final PaymentActivity activity;

    CancelCallback(PaymentActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Void result, Throwable error) {
    }
}
