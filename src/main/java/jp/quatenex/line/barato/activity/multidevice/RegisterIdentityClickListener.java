/*
 * Opens the identity credential registration launcher for an already registered account, passing
 * the settings activity's current provider. It uses startActivity, so no result comes back here.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.view.View;

final class RegisterIdentityClickListener implements View.OnClickListener {
    final IdentityCredentialSettingActivity activity;

    RegisterIdentityClickListener(IdentityCredentialSettingActivity identityCredentialSettingActivity) {
        this.activity = identityCredentialSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(RegisterIdentityCredentialLauncherActivity.createRegisteredAccountIntent(this.activity, this.activity.provider));
    }
}
