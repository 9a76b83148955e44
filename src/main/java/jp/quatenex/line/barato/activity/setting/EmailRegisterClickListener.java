package jp.quatenex.line.barato.activity.setting;

import android.view.View;

import jp.quatenex.line.barato.activity.multidevice.RegisterIdentityCredentialLauncherActivity;

/** The e-mail row while no address is registered: opens the registration. */
final class EmailRegisterClickListener implements View.OnClickListener
{
    final SettingsAccountActivity activity;

    EmailRegisterClickListener(SettingsAccountActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.startActivity(RegisterIdentityCredentialLauncherActivity.createAccountIntent(activity, activity.loginType));
    }
}
