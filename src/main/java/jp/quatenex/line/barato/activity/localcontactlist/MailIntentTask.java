/*
 * Builds a mail intent for one address off the UI thread while a progress dialog is shown, then
 * launches it. onPreExecute shows the dialog, and doInBackground calls MailIntentFactory and keeps
 * any exception in error. onPostExecute dismisses the dialog, then either starts the intent or
 * picks an error dialog by the exception's type. error is written on the worker thread and read
 * afterward on the UI thread, relying on AsyncTask's ordering.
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

import unnamed.ConnectionException;
import unnamed.ServiceException;

final class MailIntentTask extends AsyncTask
{

    MailIntentTask(LocalContactInviteActivity localcontactinviteactivity, String address)
    {
        super();
        activity = localcontactinviteactivity;
        this.address = address;
    }

    @Override
    protected final void onPreExecute()
    {
        progressDialog = new ProgressDialog(activity.context);
        progressDialog.setMessage(activity.context.getString(0x7f07081d));
        progressDialog.show();
    }

    private Intent createIntent()
    {
        Intent intent;
        try
        {
            intent = MailIntentFactory.create(activity.context, address);
        }
        catch (Exception exception)
        {
            // A null intent with error set sends onPostExecute to an error dialog. If the factory
            // returns null without throwing, error stays null and the unknown-error dialog
            // appears.
            error = exception;
            intent = null;
        }
        return intent;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return createIntent();
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        obj = (Intent)obj;
        try
        {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached; that is ignored so the rest still runs.
            progressDialog.dismiss();
        }
        catch (IllegalArgumentException illegalargumentexception) { }
        if (obj != null)
        {
            try
            {
                activity.context.startActivity(((Intent) (obj)));
                // The lock is suppressed only after the mail app has actually started.
                PassLockManager.getInstance().suppressNextLock();
                return;
            }
            catch (ActivityNotFoundException activitynotfoundexception)
            {
                // A missing mail app is only logged; the user sees no dialog.
                Log.w(LocalContactInviteByMailRowView.class.getSimpleName(), "not found mail activity.", activitynotfoundexception);
            }
            return;
        }
        // ServiceException gets its defined error dialog and ConnectionException the network
        // dialog. Anything else, including a null error, gets the unknown-error dialog.
        if (error instanceof ServiceException)
        {
            ErrorDialogs.showDefinedErrorDialog(activity.context, (ServiceException)error, null);
            return;
        }
        if (error instanceof ConnectionException)
        {
            DialogUtil.createNetworkErrorDialog(activity.context, null);
            return;
        } else
        {
            DialogUtil.createUnknownErrorDialog(activity.context, null);
            return;
        }
    }

    private ProgressDialog progressDialog;
    private Throwable error;
    final LocalContactInviteActivity activity;
    private String address;
}
