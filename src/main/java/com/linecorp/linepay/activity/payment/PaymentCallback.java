package com.linecorp.linepay.activity.payment;

import android.app.Activity;
import android.os.Handler;

import unnamed.PayApiCallback;
import unnamed.TransferRequestBuilder;

/**
 * The answer to a payment sent without a pending auth step. A done payment goes on as after the
 * auth step (to the confirm screen, or back to the merchant); a refused one is shown.
 */
final class PaymentCallback extends PayApiCallback<Void> {
    final PaymentActivity activity;
    final TransferRequestBuilder requestBuilder;

    PaymentCallback(PaymentActivity activity, Handler handler, TransferRequestBuilder requestBuilder) {
        super(handler);
        this.activity = activity;
        this.requestBuilder = requestBuilder;
    }

    @Override
    public final void onResult(boolean success, Void result, Throwable error) {
        activity.processing = false;
        activity.dismissDialog();
        if (success)
            activity.onActivityResult(3298, Activity.RESULT_OK, null);
        else
            activity.showError(error);
    }
}
