package jp.quatenex.line.barato.activity.setting;

import android.view.View;

import unnamed.SnsPlatform;

/** The connect button of an SNS that is not connected yet: starts signing in to it. */
final class SnsConnectButtonListener implements View.OnClickListener
{
    final SettingsSnsAuthBaseActivity activity;
    final SnsPlatform platform;

    SnsConnectButtonListener(SettingsSnsAuthBaseActivity activity, SnsPlatform platform)
    {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public final void onClick(View view)
    {
        if (activity.authHelper != null)
            activity.authHelper.login(platform);
    }
}
