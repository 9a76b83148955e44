package com.linecorp.linepay.activity;

/**
 * Checks off the main thread whether the user has a pay account, then routes to the screen.
 */
final class RouteTask implements Runnable
{
    private final PaySchemeServiceActivity activity;
    private final SchemeScreen pendingScreen;

    RouteTask(PaySchemeServiceActivity activity, SchemeScreen pendingScreen)
    {
        this.activity = activity;
        this.pendingScreen = pendingScreen;
    }

    @Override
    public void run()
    {
        activity.checkAccountAndRoute(pendingScreen);
    }
}
