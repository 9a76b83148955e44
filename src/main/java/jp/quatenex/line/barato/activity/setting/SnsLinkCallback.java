package jp.quatenex.line.barato.activity.setting;

import unnamed.AccessTokenStore;
import unnamed.ServiceException;
import unnamed.SnsCallback;
import unnamed.SnsPlatform;

/**
 * Hears the server's check of the SNS account to link: once it is accepted the token is kept and
 * the screen is told the account is authorized; a failure signs out of the SNS again.
 */
final class SnsLinkCallback implements SnsCallback
{
    final SettingsSnsAuthBaseActivity activity;
    final SnsPlatform service;
    final String accessToken;

    SnsLinkCallback(SettingsSnsAuthBaseActivity activity, SnsPlatform service, String accessToken)
    {
        this.activity = activity;
        this.service = service;
        this.accessToken = accessToken;
    }

    @Override
    public final void onProfileReceived(Object result)
    {
        AccessTokenStore.saveAccessToken(activity, service, accessToken, 0L);
        activity.dismissProgress();
        activity.onAuthorized(service);
    }

    @Override
    public final void onProfileError(Throwable error)
    {
        activity.dismissProgress();
        if (activity.authHelper != null)
            activity.authHelper.logout(service);
        activity.onAuthError(service, error instanceof ServiceException ? 0 : 1);
    }
}
