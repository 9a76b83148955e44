/*
 * Routes a tap on the identity credential setting by the activity's state. For a NAVER_KR provider
 * it shows a yes-only dialog whose button runs IdentityCredentialConfirmClickListener. For a
 * confirmed email identity it opens the email verification screen in confirm mode with request
 * code 4. Any other case starts registration.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.view.View;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;

import unnamed.IdentityProvider;
import unnamed.EmailConfirmationStatus;

final class IdentityCredentialSettingClickListener implements View.OnClickListener {
    final IdentityCredentialSettingActivity activity;

    IdentityCredentialSettingClickListener(IdentityCredentialSettingActivity identityCredentialSettingActivity) {
        this.activity = identityCredentialSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any earlier confirm dialog is closed first, because the NAVER_KR branch overwrites the
        // field.
        this.activity.dismissConfirmDialog();
        // The provider is checked first, so a NAVER_KR account never reaches the status branches,
        // whatever its confirmation status.
        if (this.activity.provider == IdentityProvider.NAVER_KR) {
            this.activity.confirmDialog = DialogUtil.createYesOnlyDialog(this.activity, null, this.activity.getString(R.string.multi_device_register_edit_kokokara), new IdentityCredentialConfirmClickListener(this));
        } else if (this.activity.identityStatus == EmailConfirmationStatus.DONE) {
            this.activity.startActivityForResult(VerifyEmailAccountActivity.createConfirmIntent(this.activity), 4);
        } else {
            this.activity.startRegistration();
        }
    }
}
