/*
 * Base for registration steps that run while a progress dialog is shown. Subclasses supply runTask
 * and a log name. doInBackground turns any exception into a return value. onPostExecute sends null
 * to the success callback and anything else to the error callback, each only when that callback is
 * non-null.
 */
package unnamed;

import android.app.ProgressDialog;
import android.util.Log;

import jp.quatenex.line.barato.activity.registration.RegistrationSession;
import jp.quatenex.line.barato.util.ProgressDialogTask;
import org.apache.thrift.TException;

public abstract class RegistrationBaseTask extends ProgressDialogTask {
    private final RegistrationCallback callback;
    private final ErrorCallback errorCallback;
    protected final RegistrationSession flow;

    protected abstract String getTaskName();

    protected abstract void runTask() throws Exception;

    @Override
    protected Object doInBackground(Object[] request) {
        try {
            runTask();
            return null;
        }
        catch (Exception e) {
            // The exception is logged under the subclass's name and returned instead of rethrown,
            // so failures reach errorCallback.
            Log.e(getTaskName(), "at doInBackground", e);
            return e;
        }
    }

    @Override
    protected void onPostExecute(Object exception) {
        Exception error = (Exception) exception;
        // The parent's post-execute handling runs before either callback.
        super.onPostExecute(error);
        if (error == null) {
            if (this.callback != null) {
                this.callback.onSuccess();
            }
        } else if (this.errorCallback != null) {
            this.errorCallback.onError(error);
        }
    }

    public RegistrationBaseTask(ProgressDialog progressDialog, RegistrationSession flow, RegistrationCallback successCallback, ErrorCallback errorCallback) {
        super(progressDialog);
        this.flow = flow;
        this.callback = successCallback;
        this.errorCallback = errorCallback;
    }
}
