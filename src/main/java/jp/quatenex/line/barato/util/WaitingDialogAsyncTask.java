/*
 * Runs a WaitingDialogTask through AsyncTask: notifyPreExecute on the UI thread, runInBackground
 * on a worker, then notifyPostExecute and handleResult back on the UI thread. start is the only
 * way to create one, and it executes the task at once.
 */
package jp.quatenex.line.barato.util;

import android.os.AsyncTask;

import jp.quatenex.line.barato.AppConfig;

import unnamed.Logger;

public final class WaitingDialogAsyncTask extends AsyncTask<Void, Void, Boolean>
{
    static final Logger logger = AppConfig.logger;
    protected final WaitingDialogTask callback;
    protected final boolean retry;
    private static final Void[] NO_PARAMS = null;

    protected final void onPreExecute()
    {
        this.callback.notifyPreExecute(this.retry);
    }

    protected final Boolean doInBackground(Void[] params)
    {
        return Boolean.valueOf(this.callback.runInBackground());
    }

    protected final void onPostExecute(Boolean result)
    {
        // A null result is treated as failure, so handleResult always gets a definite value.
        if (result == null)
        {
            result = Boolean.FALSE;
        }

        this.callback.notifyPostExecute(this.retry);
        this.callback.handleResult(result.booleanValue());
    }

    private WaitingDialogAsyncTask(WaitingDialogTask callback)
    {
        this.callback = callback;
        // retry is always false here, so both notify calls receive false.
        this.retry = false;
    }

    public static WaitingDialogAsyncTask start(WaitingDialogTask callback)
    {
        WaitingDialogAsyncTask task = new WaitingDialogAsyncTask(callback);
        task.execute(NO_PARAMS);
        return task;
    }
}
