package jp.quatenex.line.barato.activity.registration;

import unnamed.OpenIdHolder;

/**
 * Opens the OpenID page under the request code that the check continues with.
 */
final class OpenIdAuthUrlListener extends OpenIdHolder
{
    final CheckUserAgeActivity activity;
    final int requestCode;

    OpenIdAuthUrlListener(CheckUserAgeActivity activity, int requestCode)
    {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void onSuccess()
    {
        this.activity.startAuthActivity(this.authUrl, this.requestCode);
    }
}
