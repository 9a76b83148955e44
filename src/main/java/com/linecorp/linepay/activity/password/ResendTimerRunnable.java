package com.linecorp.linepay.activity.password;

import android.view.View;

/**
 * Counts down, once a second, the seconds until a new code may be asked for; the resend line
 * shows them and goes away at zero.
 */
final class ResendTimerRunnable implements Runnable
{
    private final OTPActivity activity;

    ResendTimerRunnable(OTPActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (activity.isFinishing())
        {
            return;
        }
        if (activity.waitSeconds > 0)
        {
            activity.resendView.setText(String.valueOf(activity.waitSeconds));
            activity.waitSeconds--;
            activity.handler.postDelayed(this, 1000);
        }
        else
        {
            activity.resendView.setVisibility(View.GONE);
        }
    }
}
