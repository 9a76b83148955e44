package jp.quatenex.line.barato.activity.setting;

import unnamed.AccessTokenStore;
import unnamed.GetSnsMyProfileResult;
import unnamed.ServiceException;
import unnamed.SnsCallback;
import unnamed.SnsPlatform;
import unnamed.SnsSettings;

/**
 * Hears the SNS's own profile fetched with a token and its secret: once it answers, the token is
 * kept and the account counts as authorized; a failure shows the sign-in error for the SNS.
 */
final class SnsLinkWithSecretCallback implements SnsCallback
{
    final SettingsSnsAuthBaseActivity activity;
    final String accessSecret;
    final SnsPlatform service;
    final String accessToken;
    final String displayName;
    final SnsSettings snsSettings;

    SnsLinkWithSecretCallback(SettingsSnsAuthBaseActivity activity, String accessSecret, SnsPlatform service,
            String accessToken, String displayName, SnsSettings snsSettings)
    {
        this.activity = activity;
        this.accessSecret = accessSecret;
        this.service = service;
        this.accessToken = accessToken;
        this.displayName = displayName;
        this.snsSettings = snsSettings;
    }

    @Override
    public final void onProfileReceived(Object result)
    {
        GetSnsMyProfileResult profile = (GetSnsMyProfileResult) result;
        activity.dismissProgress();
        if (profile != null) {
            AccessTokenStore.saveAccessToken(activity, service, accessToken, 0L);
            activity.onAuthorized(service);
        } else
            activity.showAuthFailedDialog(service, 0);
    }

    @Override
    public final void onProfileError(Throwable error)
    {
        activity.dismissProgress();
        activity.showAuthFailedDialog(service, error instanceof ServiceException ? 0 : 1);
    }
}
