package com.linecorp.linepay.activity.password;

import android.os.Handler;

import unnamed.PayApiCallback;
import unnamed.PayAuthResult;
import unnamed.PayException;

/**
 * The pay server's answer to the code request sent with the current request token.
 */
final class OtpResponseCallback extends PayApiCallback<PayAuthResult>
{
    private final OTPActivity activity;
    private final String requestToken;

    OtpResponseCallback(OTPActivity activity, Handler handler)
    {
        super(handler);
        this.activity = activity;
        this.requestToken = activity.otpRequestToken;
    }

    @Override
    public void onResult(boolean success, PayAuthResult result, Throwable error)
    {
        activity.onAuthResponse(false, requestToken, success, result, null,
                error instanceof PayException ? (PayException) error : null);
    }
}
