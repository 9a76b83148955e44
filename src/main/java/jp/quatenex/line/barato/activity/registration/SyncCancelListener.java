package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * The cancel button of a sync error dialog: gives up the synchronization and leaves the screen,
 * back to the registration step before it.
 */
final class SyncCancelListener implements DialogInterface.OnClickListener {
    final SynchronizeActivity activity;

    SyncCancelListener(SynchronizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
