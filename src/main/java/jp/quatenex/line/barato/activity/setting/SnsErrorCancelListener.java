package jp.quatenex.line.barato.activity.setting;

import android.content.DialogInterface;

import unnamed.SnsPlatform;

/** Cancel on the SNS error dialog: the screen shows the SNS as not connected. */
final class SnsErrorCancelListener implements DialogInterface.OnClickListener
{
    final SettingsSnsAuthBaseActivity activity;
    final SnsPlatform service;

    SnsErrorCancelListener(SettingsSnsAuthBaseActivity activity, SnsPlatform service)
    {
        this.activity = activity;
        this.service = service;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.onAuthResult(service);
    }
}
