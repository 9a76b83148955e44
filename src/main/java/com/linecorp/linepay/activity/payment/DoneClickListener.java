package com.linecorp.linepay.activity.payment;

import android.text.TextUtils;
import android.view.View;

import com.linecorp.linepay.util.ReturnUrlUtils;

/** After a finished payment the done button returns to the merchant and closes the screen. */
final class DoneClickListener implements View.OnClickListener {
    final PaymentActivity activity;

    DoneClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(activity.returnUrl))
            ReturnUrlUtils.openReturnUrl(activity, activity.returnUrl, activity.redirectParam);
        activity.finish();
    }
}
