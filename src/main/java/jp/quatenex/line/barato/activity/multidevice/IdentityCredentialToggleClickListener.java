/*
 * Click listener that calls setCredentialEnabled(false) on the activity, whichever view was
 * tapped.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.view.View;

final class IdentityCredentialToggleClickListener implements View.OnClickListener {
    final IdentityCredentialSettingActivity activity;

    IdentityCredentialToggleClickListener(IdentityCredentialSettingActivity identityCredentialSettingActivity) {
        this.activity = identityCredentialSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.setCredentialEnabled(false);
    }
}
