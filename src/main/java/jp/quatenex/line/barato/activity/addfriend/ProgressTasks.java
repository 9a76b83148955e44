package jp.quatenex.line.barato.activity.addfriend;

import android.app.ProgressDialog;

/**
 * The runnables that SnsConnectProgressCallback posts to its handler. The dialog may be null when
 * the sync started without a live activity; then they do nothing.
 */
final class ProgressTasks {

    private ProgressTasks() {
    }

    /** progress runs from 0 to 1 and is shown as a percentage. */
    static Runnable createProgressUpdater(final float progress, final ProgressDialog dialog) {
        return new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.setProgress((int) (progress * 100));
                }
            }
        };
    }

    static Runnable createDismisser(final ProgressDialog dialog) {
        return new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
    }
}
