package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * An AsyncTask that runs one step off the main thread and reports on it on the main thread.
 * executeInBackground() gives true or false, then onSucceeded() or onFailed() runs; when the step
 * throws, onException() gets the exception and its stack trace instead. A cancelled task calls
 * onFinished() and nothing else. Subclasses override these hooks; a task built around a
 * BackgroundJob hands the step and the outcome to that job.
 */
public class BackgroundTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "BackgroundTask";

    private final Context context;

    private final BackgroundJob job;

    /** When set, a progress dialog covers an activity while the step runs. */
    private final boolean showProgress;

    private ProgressDialog progressDialog;

    private Exception exception;

    protected BackgroundTask() {
        this(null, null, false);
    }

    /** A task that runs the job with no progress dialog. */
    public BackgroundTask(Context context, BackgroundJob job, byte unused) {
        this(context, job, false);
    }

    public BackgroundTask(Context context, BackgroundJob job, boolean showProgress) {
        this.context = context;
        this.job = job;
        this.showProgress = showProgress;
    }

    /** The step off the main thread; true means it succeeded. */
    public boolean executeInBackground() throws Exception {
        return job == null || job.doInBackground();
    }

    public void onSucceeded() {
        if (job != null) {
            job.onPostExecute(true);
        }
    }

    public void onFailed() {
        if (job != null) {
            job.onPostExecute(false);
        }
    }

    /** Logs the failure; a job hears of it as a failed step. */
    public void onException(Exception e, String stacktrace) {
        Log.w(TAG, stacktrace);
        if (job != null) {
            job.onPostExecute(false);
        }
    }

    /** Runs when the task was cancelled before it could report. */
    public void onFinished() {
    }

    /** The exception the step threw, or null. */
    public final Exception getException() {
        return exception;
    }

    @Override
    protected void onPreExecute() {
        if (showProgress && context instanceof Activity && !((Activity) context).isFinishing()) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            return Boolean.valueOf(executeInBackground());
        } catch (Exception e) {
            exception = e;
            return Boolean.FALSE;
        }
    }

    @Override
    protected void onPostExecute(Boolean succeeded) {
        dismissProgress();
        if (exception != null) {
            onException(exception, Log.getStackTraceString(exception));
        } else if (succeeded != null && succeeded.booleanValue()) {
            onSucceeded();
        } else {
            onFailed();
        }
    }

    @Override
    protected void onCancelled() {
        dismissProgress();
        onFinished();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
