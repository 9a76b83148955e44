package unnamed;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.util.ErrorDialogs;

/**
 * Follows the friend settings' contact sync on its progress dialog. At the end the dialog closes
 * and the screen shows the new sync state; a failure shows its error, a cancel by the user none.
 */
final class FriendsSyncCallback extends SyncCallback {
    final ProgressDialog progressDialog;
    final FriendsSettingsFragment fragment;

    FriendsSyncCallback(ProgressDialog progressDialog, FriendsSettingsFragment fragment) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(final float progress) {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.setProgress((int) (progress * 100));
            }
        });
    }

    @Override
    public final void onSuccess() {
        super.onSuccess();
        finish(null);
    }

    @Override
    public final void onError(Throwable error) {
        super.onError(error);
        finish(error instanceof CanceledSynchronizationException ? null : error);
    }

    private void finish(final Throwable error) {
        fragment.handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (fragment.isAdded()) {
                    fragment.refreshState();
                    if (error != null) {
                        ErrorDialogs.showErrorDialog(fragment.context, error, null);
                    }
                }
            }
        });
    }
}
