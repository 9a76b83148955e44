package jp.quatenex.line.barato.activity.setting;

import unnamed.ServiceException;
import unnamed.SnsCallback;
import unnamed.SnsPlatform;

/**
 * Hears the SNS profile fetched with a new token: with it the account is linked; a failure signs
 * out of the SNS again and reports a server refusal (0) or a network error (1).
 */
final class SnsConnectCallback implements SnsCallback
{
    final SettingsSnsAuthBaseActivity activity;
    final SnsPlatform service;
    final String accessToken;

    SnsConnectCallback(SettingsSnsAuthBaseActivity activity, SnsPlatform service, String accessToken)
    {
        this.activity = activity;
        this.service = service;
        this.accessToken = accessToken;
    }

    @Override
    public final void onProfileReceived(Object result)
    {
        activity.dismissProgress();
        activity.linkSnsAccount(service, accessToken);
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
