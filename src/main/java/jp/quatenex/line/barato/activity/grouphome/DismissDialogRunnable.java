/*
 * Dismisses a loading dialog and then reloads the group with loadGroup(0); the dialog field must
 * be assigned before the runnable is posted.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.app.Dialog;

final class DismissDialogRunnable implements Runnable {
    final GroupHomeActivity activity;
    Dialog dialog;

    DismissDialogRunnable(GroupHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        dialog.dismiss();
        activity.loadGroup(0);
    }
}
