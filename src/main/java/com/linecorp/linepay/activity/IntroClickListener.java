package com.linecorp.linepay.activity;

import android.view.View;

/**
 * Leaves the update guide for the screen that was asked for.
 */
final class IntroClickListener implements View.OnClickListener
{
    private final PaySchemeServiceActivity activity;
    private final SchemeScreen pendingScreen;

    IntroClickListener(PaySchemeServiceActivity activity, SchemeScreen pendingScreen)
    {
        this.activity = activity;
        this.pendingScreen = pendingScreen;
    }

    @Override
    public void onClick(View v)
    {
        activity.routeToScreen(pendingScreen);
    }
}
