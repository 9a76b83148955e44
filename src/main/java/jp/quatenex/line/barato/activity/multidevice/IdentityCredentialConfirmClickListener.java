/*
 * Confirm-button listener for the dialog raised by the settings click listener. It closes any
 * current progress dialog, stores a fresh one on the activity and starts
 * IdentityCredentialLoadTask with it.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class IdentityCredentialConfirmClickListener implements DialogInterface.OnClickListener {
    final IdentityCredentialSettingClickListener parent;

    IdentityCredentialConfirmClickListener(IdentityCredentialSettingClickListener identityCredentialSettingClickListener) {
        this.parent = identityCredentialSettingClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The old dialog is closed first because the field is about to be overwritten and could no
        // longer be reached.
        this.parent.activity.dismissProgressDialog();
        this.parent.activity.progressDialog = new ProgressDialog(this.parent.activity);
        new IdentityCredentialLoadTask(this.parent.activity, this.parent.activity.progressDialog).execute(new Void[0]);
    }
}
