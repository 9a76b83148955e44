package com.linecorp.linepay.activity.payment;

import com.linecorp.linepay.PayBaseFragmentActivity;

/** Hosts the confirm fragment in the payment screen. */
final class ConfirmResultCallback implements ConfirmCallback {
    final PaymentActivity activity;

    ConfirmResultCallback(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final PayBaseFragmentActivity getActivity() {
        return activity;
    }
}
