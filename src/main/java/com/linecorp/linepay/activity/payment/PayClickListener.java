package com.linecorp.linepay.activity.payment;

import android.view.View;

final class PayClickListener implements View.OnClickListener {
    final NonSubcriberPayFragment fragment;

    PayClickListener(NonSubcriberPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.onPayButtonClick();
    }
}
