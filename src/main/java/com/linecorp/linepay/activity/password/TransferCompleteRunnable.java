package com.linecorp.linepay.activity.password;

/**
 * A confirmed transfer closes the code screen with its result.
 */
final class TransferCompleteRunnable implements Runnable
{
    private final OTPActivity activity;

    TransferCompleteRunnable(OTPActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (!activity.isFinishing())
        {
            activity.finishWithResult();
        }
    }
}
