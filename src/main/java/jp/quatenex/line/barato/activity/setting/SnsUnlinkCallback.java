package jp.quatenex.line.barato.activity.setting;

import unnamed.AccessTokenStore;
import unnamed.SnsCallback;
import unnamed.SnsPlatform;
import unnamed.SnsSettings;

/**
 * Hears the server's answer to disconnecting an SNS account: the stored token and id are dropped
 * and the SNS signed out; a failure offers to try again.
 */
final class SnsUnlinkCallback implements SnsCallback
{
    final SettingsSnsAuthBaseActivity activity;
    final SnsPlatform service;

    SnsUnlinkCallback(SettingsSnsAuthBaseActivity activity, SnsPlatform service)
    {
        this.activity = activity;
        this.service = service;
    }

    @Override
    public final void onProfileReceived(Object result)
    {
        AccessTokenStore.clearAccessToken(activity, service);
        SnsSettings.setSnsId(service, null);
        if (activity.authHelper != null)
            activity.authHelper.logout(service);
        activity.dismissProgress();
        activity.onSnsUnlinked(service);
    }

    @Override
    public final void onProfileError(Throwable error)
    {
        activity.dismissProgress();
        activity.showSnsError(service, error);
    }
}
