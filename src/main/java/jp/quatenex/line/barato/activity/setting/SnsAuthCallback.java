package jp.quatenex.line.barato.activity.setting;

import unnamed.LoginListener;
import unnamed.SnsPlatform;

/**
 * Hears the SNS sign-in of a settings screen: a new token goes on to be connected to the account,
 * a session that already exists counts as authorized, a failure as an authentication error.
 */
final class SnsAuthCallback implements LoginListener
{
    final SettingsSnsAuthBaseActivity activity;

    SnsAuthCallback(SettingsSnsAuthBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onLoginSuccess(SnsPlatform provider)
    {
        activity.onAuthorized(provider);
    }

    @Override
    public final void onLoginSuccessWithToken(SnsPlatform provider, String accessToken)
    {
        activity.connectSns(provider, accessToken);
    }

    @Override
    public final void onLoginError(SnsPlatform provider)
    {
        activity.onAuthError(provider, 0);
    }
}
