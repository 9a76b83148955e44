package jp.quatenex.line.barato.activity.setting;

import android.view.View;

import unnamed.SnsPlatform;
import unnamed.SnsSettings;
import unnamed.StringUtils;

/**
 * The account settings' SNS row: a connected SNS is offered for disconnecting, another one is
 * signed in to.
 */
final class AccountSnsClickListener implements View.OnClickListener
{
    final SettingsAccountActivity activity;
    final SnsPlatform platform;

    AccountSnsClickListener(SettingsAccountActivity activity, SnsPlatform platform)
    {
        this.activity = activity;
        this.platform = platform;
    }

    @Override
    public final void onClick(View view)
    {
        if (StringUtils.isNotEmpty(SnsSettings.getSnsId(platform)))
            new SnsConnectedClickListener(activity, platform).onClick(view);
        else
            new SnsConnectButtonListener(activity, platform).onClick(view);
    }
}
