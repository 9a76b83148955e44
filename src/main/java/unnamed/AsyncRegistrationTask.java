package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import jp.quatenex.line.barato.activity.registration.RegistrationSession;

/**
 * One step of the registration that talks to the server. execute() does the step off the main
 * thread (it throws on failure); afterwards the progress dialog is closed and the success or the
 * error listener is told, unless the task was cancelled.
 */
public abstract class AsyncRegistrationTask extends AsyncTask<Void, Void, Exception> {
    protected final ProgressDialog progressDialog;
    protected final RegistrationSession session;
    private final RegistrationCallback successListener;
    private final ErrorCallback errorListener;

    protected AsyncRegistrationTask(ProgressDialog progressDialog, RegistrationSession session,
            RegistrationCallback successListener, ErrorCallback errorListener) {
        this.progressDialog = progressDialog;
        this.session = session;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    /** The name that log lines of this step carry. */
    protected abstract String getTaskName();

    /** The step itself; runs off the main thread. */
    protected abstract void execute();

    @Override
    protected final Exception doInBackground(Void... params) {
        try {
            execute();
            return null;
        } catch (Exception e) {
            Log.w(getTaskName(), "registration step failed", e);
            return e;
        }
    }

    @Override
    protected final void onPostExecute(Exception error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The dialog's window is already gone.
            }
        }
        if (error == null) {
            if (successListener != null) {
                successListener.onSuccess();
            }
        } else if (errorListener != null) {
            errorListener.onError(error);
        }
    }
}
