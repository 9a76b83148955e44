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
        activity.openUrl(PayContext.getInstance().getSettingInfo().supportUrl);
    }
}
