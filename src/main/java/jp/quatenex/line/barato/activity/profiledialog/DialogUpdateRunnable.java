/*
 * Runnable that hides the given profile dialog's progress indicator when it runs.
 */
package jp.quatenex.line.barato.activity.profiledialog;

final class DialogUpdateRunnable implements Runnable {
    final ProfileDialog dialog;

    DialogUpdateRunnable(ProfileDialog profileDialog) {
        dialog = profileDialog;
    }

    @Override
    public final void run() {
        dialog.hideProgress();
    }
}
