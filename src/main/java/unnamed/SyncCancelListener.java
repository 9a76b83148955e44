package unnamed;

import android.content.DialogInterface;

/**
 * Cancelling the friend sync progress stops the sync; it ends at its next check with a
 * CanceledSynchronizationException, which closes the dialog without an error.
 */
final class SyncCancelListener implements DialogInterface.OnCancelListener {
    final FriendsSettingsFragment fragment;

    SyncCancelListener(FriendsSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        BuddySyncManager.getInstance().stop();
    }
}
