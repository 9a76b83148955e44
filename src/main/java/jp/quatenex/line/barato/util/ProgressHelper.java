package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog for a screen, shown while the screen waits for a request.
 */
public final class ProgressHelper {

    private final Activity activity;

    private ProgressDialog dialog;

    public ProgressHelper(final Activity activity) {
        this.activity = activity;
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog(activity);
            dialog.setCancelable(false);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showProgress() {
        show();
    }

    /** Shows the dialog with the message. */
    public void show(CharSequence message) {
        show();
        if (dialog != null) {
            dialog.setMessage(message);
        }
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
