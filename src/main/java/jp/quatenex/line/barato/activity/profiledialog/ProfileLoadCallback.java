/*
 * Callback for loading the dialog's buddy, where every outcome first dismisses the loading dialog.
 * Success sets mode 1 and refreshes. An error message goes to the dialog's own error dialog. A
 * failure shows a generic error alert and dismisses the profile dialog.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.Buddy;
import unnamed.BuddyLoadCallback;

final class ProfileLoadCallback implements BuddyLoadCallback {
    ProfileLoadCallback(ProfileDialog profileDialog) {
        dialog = profileDialog;
    }

    @Override
    public final void onSuccess(Buddy buddy) {
        dialog.dismissLoadingDialog();
        dialog.mode = 1;
        dialog.refresh();
    }

    @Override
    public final void onError(String s) {
        dialog.dismissLoadingDialog();
        dialog.showErrorDialog(s);
    }

    @Override
    public final void onFailure(Exception exception) {
        dialog.dismissLoadingDialog();
        ErrorDialogs.showErrorDialog(dialog.context, exception, new DismissErrorListener(this));
        dialog.dismiss();
    }

    final ProfileDialog dialog;
}
