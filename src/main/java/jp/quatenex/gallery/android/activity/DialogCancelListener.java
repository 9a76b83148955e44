package jp.quatenex.gallery.android.activity;

import android.content.DialogInterface;

/**
 * Cancelling the gallery's loading dialog cancels the task it waits for.
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final ShowDialogRunnable runnable;

    DialogCancelListener(ShowDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (runnable.activity.currentTask != null) {
            runnable.activity.currentTask.cancel(true);
        }
    }
}
