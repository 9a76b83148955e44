package com.linecorp.linepay.activity.password;

import android.view.View;

/**
 * Asks for a (new) one-time code.
 */
final class OtpRequestClickListener implements View.OnClickListener
{
    private final OTPActivity activity;

    OtpRequestClickListener(OTPActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.sendOtpRequest();
    }
}
