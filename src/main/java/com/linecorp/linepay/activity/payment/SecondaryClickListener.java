package com.linecorp.linepay.activity.payment;

import android.view.View;

import com.linecorp.linepay.PayIntents;

/** The confirmation's other button opens the payment history in place of the screen. */
final class SecondaryClickListener implements View.OnClickListener {
    final PaymentConfirmFragment fragment;

    SecondaryClickListener(PaymentConfirmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.activity.startActivity(PayIntents.createHistoryIntent(fragment.activity, 0));
        fragment.activity.finish();
    }
}
