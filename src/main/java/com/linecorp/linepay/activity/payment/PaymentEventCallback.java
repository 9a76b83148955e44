package com.linecorp.linepay.activity.payment;

import android.os.Handler;

import unnamed.PayApiCallback;

/** A payment was made meanwhile: once the pay data is fresh, the payment is loaded again. */
final class PaymentEventCallback extends PayApiCallback<Void> {
    final PaymentActivity activity;

    PaymentEventCallback(PaymentActivity activity, Handler handler) {
        super(handler);
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Void result, Throwable error) {
        activity.dismissDialog();
        if (success)
            activity.resetAndLoad();
        else
            activity.showError(error);
    }
}
