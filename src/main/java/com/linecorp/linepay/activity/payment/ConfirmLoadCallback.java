package com.linecorp.linepay.activity.payment;

import android.os.Handler;

import unnamed.PayApiCallback;
import unnamed.PaymentInfo;

/**
 * Shows the loaded confirmation and turns the host's button into the done button. A failure shows
 * the error view, whose button loads again.
 */
final class ConfirmLoadCallback extends PayApiCallback<PaymentInfo> {
    final PaymentConfirmFragment fragment;

    ConfirmLoadCallback(PaymentConfirmFragment fragment, Handler handler) {
        super(handler);
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean success, PaymentInfo result, Throwable error) {
        if (fragment.activity == null || fragment.activity.isFinishing())
            return;
        fragment.activity.dismissDialog();
        if (!success) {
            fragment.activity.showErrorView(error);
            return;
        }
        fragment.paymentInfo = result;
        fragment.bindInfo(result);
        if (fragment.activity instanceof ActionButtonHost)
            ((ActionButtonHost) fragment.activity).showDoneButton();
    }
}
