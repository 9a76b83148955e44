package com.linecorp.linepay.activity;

/**
 * Routes by the account check's answer, on the main thread.
 */
final class LoginStateRunnable implements Runnable
{
    private final PaySchemeServiceActivity activity;
    private final SchemeScreen pendingScreen;
    private final boolean hasAccount;

    LoginStateRunnable(PaySchemeServiceActivity activity, SchemeScreen pendingScreen, boolean hasAccount)
    {
        this.activity = activity;
        this.pendingScreen = pendingScreen;
        this.hasAccount = hasAccount;
    }

    @Override
    public void run()
    {
        if (!activity.isFinishing())
        {
            activity.routeByLoginState(pendingScreen, hasAccount);
        }
    }
}
