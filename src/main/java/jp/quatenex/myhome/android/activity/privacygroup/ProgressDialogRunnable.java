/*
 * Shows the member-selection activity's loading dialog. The dialog is created on first use and
 * reused on later runs.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import jp.quatenex.line.barato.common.view.LoadingDialog;

final class ProgressDialogRunnable implements Runnable {
    final SelectPrivacyGroupMemberActivity activity;
    ProgressDialogRunnable(SelectPrivacyGroupMemberActivity activity) { this.activity = activity; }

    @Override
    public final void run() {
        // The dialog is created once and made non-cancelable, so the user cannot close it with the
        // back key.
        if (activity.progressDialog == null) {
            activity.progressDialog = new LoadingDialog(activity);
            activity.progressDialog.setCancelable(false);
        }
        activity.progressDialog.show();
    }
}
