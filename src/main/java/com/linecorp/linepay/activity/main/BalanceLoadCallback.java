package com.linecorp.linepay.activity.main;

import android.os.Handler;

import unnamed.PaymentLimit;
import unnamed.PayApiCallback;

/**
 * The reloaded balance.
 */
final class BalanceLoadCallback extends PayApiCallback<PaymentLimit>
{
    private final LinePayMainActivity activity;

    BalanceLoadCallback(LinePayMainActivity activity, Handler handler)
    {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, PaymentLimit result, Throwable error)
    {
        if (activity.isFinishing())
        {
            return;
        }
        activity.dismissDialog();
        if (!success)
        {
            activity.showError(error);
            return;
        }
        activity.rateInfo = result;
        activity.updateBalance();
    }
}
