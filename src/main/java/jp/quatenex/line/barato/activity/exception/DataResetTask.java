/*
 * Clears the app's local data on a background thread while a progress dialog shows. It kills the
 * process on success or shows an error dialog on failure. clearAppData reports failure by
 * returning the exception rather than throwing, so onPostExecute receives either null or that
 * exception.
 */
package jp.quatenex.line.barato.activity.exception;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Process;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.util.ProgressDialogTask;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.SessionCleaner;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.LocalStorage;

public final class DataResetTask extends ProgressDialogTask
{

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return clearAppData();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Exception exception = (Exception)obj;
        // Nothing happens if the activity is finishing, not even the process kill.
        if(activity.isFinishing())
        {
            return;
        }
        if(exception == null)
        {
            Process.killProcess(Process.myPid());
            return;
        } else
        {
            ErrorDialogs.showErrorDialog(activity, exception, null);
            return;
        }
    }

    public DataResetTask(Activity activity1)
    {
        super(new ProgressDialog(activity1));
        activity = activity1;
    }

    private static Exception clearAppData()
    {
        try
        {
            DatabaseManager.getHelperAsObject(DbType.MAIN);
            // Local storage is deleted only if it exists, and before user data is cleared; any
            // exception skips the remaining steps.
            if(LocalStorage.exists())
            {
                LocalStorage.delete();
            }
            SessionCleaner.clearAllUserData(ApplicationHolder.getApplication());
            return null;
        }
        catch(Exception exception)
        {
            return exception;
        }
    }

    private final Activity activity;
}
