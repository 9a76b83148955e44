package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import jp.quatenex.line.barato.util.DialogHelper;

/**
 * A background task that shows a spinner while it runs. The work is either the subclass's
 * doInBackground or a BackgroundOperation (doTask in the background, then onSuccess or onError).
 * When it ends the spinner closes, and a failure the task recorded in exception is shown in an
 * error dialog.
 */
public abstract class ProgressDialogTask extends AsyncTask
{

    protected final Context context;
    protected ProgressDialog progressDialog;
    /** The failure of the work, null while it succeeds. */
    protected Exception exception;
    private final CharSequence message;
    private final BackgroundOperation operation;

    protected ProgressDialogTask(Context context, String message)
    {
        this.context = context;
        this.message = message;
        this.operation = null;
    }

    /** The spinner shows the default loading text; flags are reserved and must be 0. */
    protected ProgressDialogTask(Context context, BackgroundOperation operation, byte flags)
    {
        this.context = context;
        this.message = context.getText(2131167261);
        this.operation = operation;
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        if (ActionSheetDialog.canShow(context))
        {
            progressDialog.show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        try
        {
            return Boolean.valueOf(operation.doTask());
        }
        catch (Exception e)
        {
            exception = e;
            return Boolean.FALSE;
        }
    }

    @Override
    protected void onPostExecute(Object result)
    {
        onPostExecute((Boolean) result);
    }

    protected void onPostExecute(Boolean result)
    {
        handleResult(result);
    }

    /** Closes the spinner, then reports the operation's result and shows a recorded failure. */
    protected void handleResult(Boolean result)
    {
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        if (operation != null)
        {
            if (exception == null && Boolean.TRUE.equals(result))
            {
                operation.onSuccess();
            } else
            {
                operation.onError(exception, exception == null ? null : exception.getMessage());
            }
        }
        if (exception != null && ActionSheetDialog.canShow(context))
        {
            DialogHelper.createErrorDialog(context, exception, null).show();
        }
    }
}
