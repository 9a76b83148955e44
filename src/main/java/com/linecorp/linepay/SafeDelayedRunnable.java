package com.linecorp.linepay;

/**
 * Runs a posted task only while its activity is still alive.
 */
final class SafeDelayedRunnable implements Runnable
{
    private final PayBaseFragmentActivity activity;
    private final Runnable runnable;

    SafeDelayedRunnable(PayBaseFragmentActivity activity, Runnable runnable)
    {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void run()
    {
        if (!activity.isFinishing() && runnable != null)
        {
            runnable.run();
        }
    }
}
