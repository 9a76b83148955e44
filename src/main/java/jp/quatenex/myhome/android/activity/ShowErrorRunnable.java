package jp.quatenex.myhome.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/** On the main thread: closes the progress of a follow that failed and shows why. */
final class ShowErrorRunnable implements Runnable {
    final Activity activity;
    final String message;
    final ProgressDialog progressDialog;

    ShowErrorRunnable(Activity activity, String message, ProgressDialog progressDialog) {
        this.activity = activity;
        this.message = message;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (!activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }
}
