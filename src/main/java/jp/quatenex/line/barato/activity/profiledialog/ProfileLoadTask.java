/*
 * Background task that fetches a contact by mid, hands it to SynchronizationUtil.syncNotRegistered
 * with the writable main database, then tells ProfileDirectActivity which dialog to show.
 * loadProfile runs off the main thread and records failures in the notFound and error fields,
 * which onPostExecute reads on the main thread after dismissing the progress dialog.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.os.AsyncTask;


import unnamed.AccountManager;
import unnamed.Contact2;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.DialogClickFinisher;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import unnamed.SynchronizationUtil;
import org.apache.thrift.TException;

final class ProfileLoadTask extends AsyncTask
{
    final ProfileDirectActivity activity;
    private Exception error = null;
    private boolean notFound = false;
    private final String userMid;
    private final String userName;

    protected final Object doInBackground(Object[] paramArrayOfObject)
    {
        return loadProfile();
    }

    /**
     * A registered contact opens the profile dialog, an unregistered contact or a not-found mid
     * shows the activity's error dialog, and any other null result shows a generic error dialog
     * built from the stored exception.
     */
    protected final void onPostExecute(Object paramObject)
    {
        Contact2 localContact2 = (Contact2)paramObject;
        super.onPostExecute(localContact2);
        activity.dismissProgressDialog();
        if (localContact2 != null)
        {
            if (localContact2.registered)
            {
                activity.showProfileDialog(userMid, userName);
                return;
            }
            activity.showErrorDialog();
            return;
        }
        // notFound is checked before the generic path, so an INVALID_MID failure uses
        // showErrorDialog even though error was also set.
        if (notFound)
        {
            activity.showErrorDialog();
            return;
        }
        // Reached for every other null result.
        jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(activity.context, error, new DialogClickFinisher(activity));
    }

    public ProfileLoadTask(ProfileDirectActivity paramProfileDirectActivity, String paramString1, String paramString2)
    {
        activity = paramProfileDirectActivity;
        userMid = paramString1;
        userName = paramString2;
    }

    private Contact2 loadProfile()
    {
        try
        {
            Contact2 localContact2 = AccountManager.getInstance().getContact(userMid);
            if (localContact2 != null)
            {
                // Syncing happens for every non-null contact, registered or not, before
                // onPostExecute checks the registered flag.
                SynchronizationUtil.syncNotRegistered(localContact2, DatabaseManager.getWritable(DbType.MAIN));
                return localContact2;
            }
            notFound = true;
            return null;
        }
        catch (ServiceException localServiceException)
        {
            if (localServiceException.code == ErrorCode.INVALID_MID) {
                notFound = true;
            }
            error = localServiceException;
            localServiceException.printStackTrace();
            return null;
        }
        catch (TException localTException)
        {
            error = localTException;
            localTException.printStackTrace();
        }
        return null;
    }
}
