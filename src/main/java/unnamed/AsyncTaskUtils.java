package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import jp.quatenex.line.barato.R;

/** Helpers for the screens' background tasks. */
public final class AsyncTaskUtils {

    private AsyncTaskUtils() {
    }

    /** True while the task is pending or running and not cancelled. */
    public static boolean isRunning(AsyncTask task) {
        return task != null && task.getStatus() != AsyncTask.Status.FINISHED && !task.isCancelled();
    }

    public static boolean isTaskRunning(AsyncTask task) {
        return isRunning(task);
    }

    public static void cancel(AsyncTask task) {
        if (isRunning(task)) {
            task.cancel(true);
        }
    }

    public static void cancelTask(AsyncTask task) {
        cancel(task);
    }

    /** A progress dialog that cancels the task when the user cancels it. */
    public static ProgressDialog createProgressDialog(Activity activity, final AsyncTask task) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.loading));
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                cancel(task);
            }
        });
        return dialog;
    }
}
