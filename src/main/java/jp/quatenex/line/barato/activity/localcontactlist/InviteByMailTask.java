/*
 * Builds a mail invitation intent off the UI thread, then launches it from the activity's context.
 * onPreExecute shows a progress dialog. doInBackground asks MailIntentFactory for an intent for
 * the tag given to the constructor. onPostExecute dismisses the dialog and either starts the mail
 * activity or shows an error dialog chosen by the type of the stored exception. The error field is
 * written in the background step and read on the UI thread afterwards.
 */
package jp.quatenex.line.barato.activity.localcontactlist;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import jp.quatenex.line.barato.common.passlock.PassLockManager;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.MailIntentFactory;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.ServiceException;
import org.apache.thrift.TException;

final class InviteByMailTask extends AsyncTask
{

    private String tag;
    final LocalContactInviteActivity activity;
    /**
     * Set only when MailIntentFactory.create throws; a null intent with no stored error falls
     * through to the general error dialog.
     */
    private Throwable error;
    private ProgressDialog progressDialog;

    protected final Object doInBackground(Object aobj[])
    {
        return createMailIntent();
    }

    protected final void onPostExecute(Object obj)
    {
        Intent intent = (Intent)obj;
        try
        {
            // An IllegalArgumentException from dismiss is ignored so that the intent or error is
            // still handled below.
            progressDialog.dismiss();
        }
        catch (IllegalArgumentException illegalargumentexception) { }
        if (intent != null)
        {
            try
            {
                activity.context.startActivity(intent);
                // Reached only when startActivity did not throw, so lock suppression is requested
                // only once a mail activity was actually started; otherwise just a warning is
                // logged.
                PassLockManager.getInstance().suppressNextLock();
            }
            catch (ActivityNotFoundException activitynotfoundexception)
            {
                Log.w(LocalContactInviteByMailRowView.class.getSimpleName(), "not found mail activity.", activitynotfoundexception);
            }
        } else if (error instanceof ServiceException)
        {
            // ServiceException is tested before TException, so it gets the defined error dialog
            // rather than the network one.
            ErrorDialogs.showDefinedErrorDialog(activity.context, (ServiceException)error, null);
        } else if (error instanceof TException)
        {
            DialogUtil.showNetworkError(activity.context, null);
        } else
        {
            DialogUtil.showGeneralError(activity.context, null);
        }
    }

    InviteByMailTask(LocalContactInviteActivity localcontactinviteactivity, String tag)
    {
        activity = localcontactinviteactivity;
        this.tag = tag;
    }

    protected final void onPreExecute()
    {
        progressDialog = new ProgressDialog(activity.context);
        progressDialog.setMessage(activity.context.getString(2131167261));
        progressDialog.show();
    }

    private Intent createMailIntent()
    {
        Intent intent;
        try
        {
            // Every exception, runtime ones included, is caught and kept for onPostExecute instead
            // of escaping the background thread.
            intent = MailIntentFactory.create(activity.context, tag);
        }
        catch (Exception exception)
        {
            error = exception;
            intent = null;
        }
        return intent;
    }
}
