package com.linecorp.linepay.activity.password;

import android.view.View;

import jp.quatenex.line.barato.R;

/**
 * Counts down the seconds before a new code may be asked for, once a second, on the resend line;
 * at zero the line is hidden.
 */
final class ResendTimerRunnable implements Runnable {
    final OTPActivity activity;

    ResendTimerRunnable(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.isFinishing())
            return;
        if (activity.waitSeconds <= 0) {
            activity.resendView.setVisibility(View.GONE);
            return;
        }
        activity.resendView.setText(activity.getString(R.string.resend) + " " + activity.waitSeconds);
        activity.waitSeconds--;
        activity.handler.postDelayed(this, 1000);
    }
}
