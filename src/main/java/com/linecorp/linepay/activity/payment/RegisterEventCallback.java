package com.linecorp.linepay.activity.payment;

import android.os.Handler;

import unnamed.PayApiCallback;

/** The user signed up for pay meanwhile: once the pay data is fresh, the payment is loaded again. */
final class RegisterEventCallback extends PayApiCallback<Void> {
    final PaymentActivity activity;

    RegisterEventCallback(PaymentActivity activity, Handler handler) {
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
