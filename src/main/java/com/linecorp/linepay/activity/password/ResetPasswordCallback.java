package com.linecorp.linepay.activity.password;

import android.os.Handler;

import unnamed.PayApiCallback;

/**
 * The pay server's answer to "reset my password": the progress closes; a refusal is shown,
 * otherwise the screen starts over.
 */
final class ResetPasswordCallback extends PayApiCallback<Void>
{
    private final PayBasePasswordActivity activity;

    ResetPasswordCallback(PayBasePasswordActivity activity, Handler handler, PayBasePasswordActivity screen)
    {
        super(handler);
        this.activity = screen != null ? screen : activity;
    }

    @Override
    public void onResult(boolean success, Void result, Throwable error)
    {
        if (activity.isFinishing())
        {
            return;
        }
        activity.dismissDialog();
        if (success)
        {
            activity.resetInput();
        }
        else
        {
            activity.showError(error);
        }
    }
}
