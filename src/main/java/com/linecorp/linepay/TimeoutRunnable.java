package com.linecorp.linepay;

import java.util.concurrent.TimeoutException;

/**
 * Ends a pay request that took too long: the blocking dialog closes and the error is shown.
 */
final class TimeoutRunnable implements Runnable
{
    private final PayBaseFragmentActivity activity;

    TimeoutRunnable(PayBaseFragmentActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (!activity.isFinishing())
        {
            activity.dismissDialog();
            activity.showError(new TimeoutException());
        }
    }
}
