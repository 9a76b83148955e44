/*
 * Handles the reply to the registration-mode call. A skip flag goes straight to session
 * verification. A uri and token open the in-app browser with REQUEST_REGISTRATION, so its return
 * also leads to verifySession. Anything else is treated as an error, which becomes a message
 * dialog for known service codes or the reload view.
 */
package jp.quatenex.line.barato.activity.channel.securitycenter;

import android.content.Intent;

import jp.quatenex.line.barato.activity.channel.ChannelBrowserActivity;

import unnamed.ResultCallback5;
import unnamed.SecurityCenterResult;
import unnamed.ServiceException;
import unnamed.StringUtils;

final class SecurityCenterCallback implements ResultCallback5
{
    final ChannelSecurityCenterActivity activity;

    SecurityCenterCallback(final ChannelSecurityCenterActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Object response)
    {
        final SecurityCenterResult result = (SecurityCenterResult) response;
        activity.helper.hideProgress();
        if (result != null)
        {
            // Skip bypasses the browser and the cookie step entirely.
            if (result.skip)
            {
                activity.verifySession();
                return;
            }
            if (result.uri != null && result.token != null)
            {
                final ChannelSecurityCenterActivity activity = this.activity;
                final String uri = result.uri;
                final String cookiePath = result.cookiePath;
                final String token = result.token;
                ChannelSecurityCenterActivity.setLineCookies(uri, cookiePath, token);

                final Intent intent = ChannelBrowserActivity.createIntent(activity, uri, "securityCenter");
                activity.startActivityForResult(intent, ChannelSecurityCenterActivity.REQUEST_REGISTRATION);
                return;
            }
        }
        // A null reply, or one missing a uri or token, goes through onError with null and so ends
        // in the reload view.
        onError(null);
    }

    @Override
    public final void onError(final Throwable e)
    {
        activity.helper.hideProgress();
        // Session, verification and internal errors show the generic message dialog. A defined
        // message with a non-empty reason shows that reason.
        if (e != null && (e instanceof ServiceException))
        {
            final ServiceException serviceError = (ServiceException) e;
            if (serviceError.code != null)
            {
                switch (serviceError.code)
                {
                    case SECURITY_CENTER_NOT_VERIFIED:
                    case NOT_AVAILABLE_SESSION:
                    case INTERNAL_ERROR:
                        activity.handler.sendEmptyMessage(ChannelSecurityCenterActivity.HANDLE_MSG_REGISTRATION_FAILURE);
                        return;

                    case MESSAGE_DEFINED_ERROR:
                        // An empty reason drops out of the switch to the reload view.
                        if (StringUtils.isNotEmpty(serviceError.reason))
                        {
                            activity.handler.sendMessage(activity.handler.obtainMessage(ChannelSecurityCenterActivity.HANDLE_MSG_REGISTRATION_FAILURE,
                                    serviceError.reason));
                            return;
                        }
                }
            }
        }

        activity.handler.sendEmptyMessage(ChannelSecurityCenterActivity.HANDLE_MSG_FAILURE);
    }
}
