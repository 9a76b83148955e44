package com.linecorp.linepay.activity.password;

import android.os.Handler;

import unnamed.PayApiCallback;

/**
 * The code request could not be made at all.
 */
final class OtpErrorCallback extends PayApiCallback<Void>
{
    private final OTPActivity activity;

    OtpErrorCallback(OTPActivity activity, Handler handler)
    {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Void result, Throwable error)
    {
        activity.cancelTimeout();
        activity.onAuthResponse(true, null, false, null, null, null);
    }
}
