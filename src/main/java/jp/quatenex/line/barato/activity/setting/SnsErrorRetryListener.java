package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;

import unnamed.SnsPlatform;

/** Retry on the SNS error dialog: downloads the SNS profile again. */
final class SnsErrorRetryListener implements DialogInterface.OnClickListener
{
    final SettingsSnsAuthBaseActivity activity;
    final SnsPlatform service;

    SnsErrorRetryListener(SettingsSnsAuthBaseActivity activity, SnsPlatform service)
    {
        this.activity = activity;
        this.service = service;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.downloadProfile(service);
    }
}
