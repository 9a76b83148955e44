/*
 * Attached by updateButtons when no app id exists; it reads the fragment's region at tap time, so
 * it uses the value from the latest loadAppState.
 */
package unnamed;

import android.view.View;

import jp.quatenex.line.barato.activity.multidevice.RegisterIdentityCredentialLauncherActivity;

final class RegisterIdentityCredentialClickListener implements View.OnClickListener {
    final AppToAppSettingFragment fragment;

    RegisterIdentityCredentialClickListener(AppToAppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.startActivity(RegisterIdentityCredentialLauncherActivity.createAccountIntent(this.fragment.context, this.fragment.region));
    }
}
