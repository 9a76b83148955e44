package com.linecorp.linepay.activity.password;

import android.os.Handler;

import com.linecorp.linepay.activity.common.PayAuthInfo;

import unnamed.PayApiCallback;

/**
 * The auth info of the flow: its token identifies the code request that follows, which is sent
 * right away. Without it the screen shows the error.
 */
final class AuthInfoCallback extends PayApiCallback<PayAuthInfo>
{
    private final OTPActivity activity;

    AuthInfoCallback(OTPActivity activity, Handler handler)
    {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, PayAuthInfo result, Throwable error)
    {
        if (activity.isFinishing())
        {
            return;
        }
        if (!success)
        {
            activity.showErrorView(error);
            return;
        }
        activity.authInfo = result;
        activity.otpRequestToken = result.getAuthToken();
        activity.showContent();
        activity.onAuthReady();
    }
}
