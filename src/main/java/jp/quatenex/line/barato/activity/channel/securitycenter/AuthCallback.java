/*
 * Receives the result of the identity or app2app flag request started by
 * ChannelSecurityCenterActivity. On success it sets the token cookie and opens the returned page
 * in ChannelBrowserActivity for a result. On failure it asks the activity's handler for an error
 * dialog or the reload view.
 */
package jp.quatenex.line.barato.activity.channel.securitycenter;

import android.content.Intent;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

import unnamed.ResultCallback5;
import unnamed.SecurityCenterResult;

final class AuthCallback implements ResultCallback5
{
    final ChannelSecurityCenterActivity activity;

    AuthCallback(final ChannelSecurityCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object response)
    {
        final SecurityCenterResult result = (SecurityCenterResult) response;
        activity.helper.hideProgress();
        // Without a uri and a token nothing more happens: progress is hidden, but no failure
        // message is sent.
        if (result != null && result.uri != null && result.token != null)
        {
            final ChannelSecurityCenterActivity activity = this.activity;
            final String uri = result.uri;
            final String cookiePath = result.cookiePath;
            final String token = result.token;
            ChannelSecurityCenterActivity.setLineCookies(uri, cookiePath, token);

            final Intent intent = ChannelBrowserActivity.createIntent(activity, uri, "securityCenter");
            // The mode also serves as the request code. Identity mode (1) matches no case in
            // onActivityResult, so settings are saved and the screen finishes. App2app mode (2)
            // equals REQUEST_APP2APP and waits for SettingsSaveCallback.
            activity.startActivityForResult(intent, activity.mode);
        }
    }

    @Override
    public final void onError(final Throwable e)
    {
        activity.helper.hideProgress();
        // Identity mode passes the throwable on for an error dialog. App2app mode shows the reload
        // view instead.
        if (activity.mode == ChannelSecurityCenterActivity.SECURITY_CENTER_MODE_IDENTITY)
        {
            activity.handler.sendMessage(activity.handler.obtainMessage(ChannelSecurityCenterActivity.HANDLE_MSG_ALERT, e));
        }
        else
        {
            activity.handler.sendEmptyMessage(ChannelSecurityCenterActivity.HANDLE_MSG_FAILURE);
        }
    }
}
