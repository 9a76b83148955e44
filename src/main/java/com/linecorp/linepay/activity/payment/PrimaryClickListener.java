package com.linecorp.linepay.activity.payment;

import android.view.View;

/** The confirmation's main button: the payment is done, and the screen closes. */
final class PrimaryClickListener implements View.OnClickListener {
    final PaymentConfirmFragment fragment;

    PrimaryClickListener(PaymentConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.activity instanceof PaymentActivity)
            new DoneClickListener((PaymentActivity) fragment.activity).onClick(view);
        else
            fragment.activity.finish();
    }
}
