package jp.quatenex.line.barato.activity.setting;

import android.view.View;

import jp.quatenex.line.barato.activity.multidevice.RegisterIdentityCredentialLauncherActivity;

/** The e-mail row once an address is registered: opens the screen that changes it. */
final class EmailChangeClickListener implements View.OnClickListener
{
    final SettingsAccountActivity activity;

    EmailChangeClickListener(SettingsAccountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.startActivity(RegisterIdentityCredentialLauncherActivity.createRegisteredAccountIntent(activity, activity.loginType));
    }
}
