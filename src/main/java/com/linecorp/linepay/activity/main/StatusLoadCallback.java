package com.linecorp.linepay.activity.main;

import android.os.Handler;

import unnamed.PayContext;
import unnamed.PayStatus;
import unnamed.PayApiCallback;

/**
 * The reloaded pay status: the balance is shown in its currency.
 */
final class StatusLoadCallback extends PayApiCallback<PayStatus>
{
    private final LinePayMainActivity activity;

    StatusLoadCallback(LinePayMainActivity activity, Handler handler)
    {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, PayStatus result, Throwable error)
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
        PayContext.getInstance().setPayStatus(result);
        activity.updateBalance();
    }
}
