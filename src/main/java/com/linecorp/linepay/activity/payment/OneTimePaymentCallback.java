package com.linecorp.linepay.activity.payment;

import android.os.Handler;

import unnamed.OneTimePaymentApi;
import unnamed.OtpException;

/** Hands the one-time payment's answer to the pay fragment on its handler. */
final class OneTimePaymentCallback implements OneTimePaymentApi.Callback {
    final NonSubcriberPayFragment fragment;
    final Handler handler;

    OneTimePaymentCallback(NonSubcriberPayFragment fragment, Handler handler) {
        this.fragment = fragment;
        this.handler = handler;
    }

    @Override
    public final void onResult(final String requestId, final boolean success, final OtpException error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                fragment.onRegisterResult(false, requestId, success, error);
            }
        });
    }
}
