package com.linecorp.linepay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands a pay notification broadcast (e.g. PAY_CHANGED_BALANCE) to the screen's onMessage.
 */
final class PaymentNotificationReceiver extends BroadcastReceiver
{
    private final PayBaseFragmentActivity activity;

    PaymentNotificationReceiver(PayBaseFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        activity.onMessage(intent.getStringExtra("Payment.Notification.Type"));
    }
}
