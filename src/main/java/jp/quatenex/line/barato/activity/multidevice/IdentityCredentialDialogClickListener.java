/*
 * Dialog button listener that replaces the activity's progress dialog and runs
 * IdentityCredentialLoadTask, which posts message 2 on success or message 1 with the exception.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.ProgressDialog;
import android.content.DialogInterface;

final class IdentityCredentialDialogClickListener implements DialogInterface.OnClickListener {
    final IdentityCredentialSettingActivity activity;

    IdentityCredentialDialogClickListener(IdentityCredentialSettingActivity identityCredentialSettingActivity) {
        this.activity = identityCredentialSettingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.dismissProgressDialog();
        // The dialog is stored on the activity before the task starts, so dismissProgressDialog
        // can close it later.
        this.activity.progressDialog = new ProgressDialog(this.activity);
        new IdentityCredentialLoadTask(this.activity, this.activity.progressDialog).execute(new Void[0]);
    }
}
