package com.linecorp.linepay.activity.main;

import android.view.View;

import unnamed.PayContext;

/**
 * The header's support button: opens the pay help page.
 */
final class SupportButtonClickListener implements View.OnClickListener
{
    private final LinePayMainActivity activity;

    SupportButtonClickListener(LinePayMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        PayContext.Settings settings = PayContext.getInstance().getSettingInfo();
        // Until the server's settings are loaded there is no help page to open.
        if (settings != null && settings.supportUrl != null)
        {
            activity.openUrl(settings.supportUrl);
        }
    }
}
