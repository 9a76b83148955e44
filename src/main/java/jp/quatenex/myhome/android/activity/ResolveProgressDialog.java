package jp.quatenex.myhome.android.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

/** The wait while a scheme link's user is looked up; cancelling it drops the lookup and the screen. */
final class ResolveProgressDialog extends ProgressDialog implements DialogInterface.OnCancelListener {
    final Activity activity;
    final AsyncTask task;

    ResolveProgressDialog(Activity activity, AsyncTask task) {
        super(activity);
        this.activity = activity;
        this.task = task;
        setCancelable(true);
        setOnCancelListener(this);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        task.cancel(true);
        activity.finish();
    }
}
