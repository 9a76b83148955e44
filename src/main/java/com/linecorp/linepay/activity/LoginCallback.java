package com.linecorp.linepay.activity;

import android.os.Handler;

import unnamed.PayApiCallback;

/**
 * A signed-in user goes on to the screen; a failed sign-in shows its error, whose button starts
 * over.
 */
final class LoginCallback extends PayApiCallback<Void>
{
    private final PaySchemeServiceActivity activity;
    private final SchemeScreen pendingScreen;

    LoginCallback(PaySchemeServiceActivity activity, Handler handler, SchemeScreen pendingScreen)
    {
        super(handler);
        this.activity = activity;
        this.pendingScreen = pendingScreen;
    }

    @Override
    public void onResult(boolean success, Void result, Throwable error)
    {
        if (activity.isFinishing())
        {
            return;
        }
        if (success)
        {
            activity.routeToScreen(pendingScreen);
        }
        else
        {
            activity.showErrorView(error);
        }
    }
}
