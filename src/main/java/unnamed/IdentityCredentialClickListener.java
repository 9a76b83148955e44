/*
 * Attached by updateButtons when an app id exists; a tap opens IdentityCredentialSettingActivity
 * using the context field that onCreateView sets.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.multidevice.IdentityCredentialSettingActivity;

final class IdentityCredentialClickListener implements View.OnClickListener {
    final AppToAppSettingFragment fragment;

    IdentityCredentialClickListener(AppToAppSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.startActivity(new Intent(this.fragment.context, IdentityCredentialSettingActivity.class));
    }
}
