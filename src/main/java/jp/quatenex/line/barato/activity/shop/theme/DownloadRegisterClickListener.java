/*
 * Dialog button handler that opens the account registration flow for the given identity provider
 * from the theme download screen.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.content.DialogInterface;

import jp.quatenex.line.barato.activity.multidevice.RegisterIdentityCredentialLauncherActivity;

import unnamed.IdentityProvider;

final class DownloadRegisterClickListener implements DialogInterface.OnClickListener {
    final ShopThemeDownloadActivity activity;
    final IdentityProvider credential;

    DownloadRegisterClickListener(ShopThemeDownloadActivity activity, IdentityProvider credential) {
        this.activity = activity;
        this.credential = credential;
    }

    @Override
    public final void onClick(DialogInterface dialog, int itemId) {
        // Unlike the cancel listener, this does not call finish, so the download screen stays on
        // the back stack under the registration screen.
        activity.startActivity(RegisterIdentityCredentialLauncherActivity.createAccountIntent(activity.context, credential));
    }
}
