/*
 * Approves a pending session off the UI thread, using the encoded session ID given as the first
 * parameter, then reports the outcome in dialogs. confirmLogin catches every exception and returns
 * it, so a null result means success. onPostExecute then chooses a dialog by exception type:
 * session-specific ServiceException codes, Thrift errors with a restart option, or a generic
 * error. The progress dialog is handed to the ProgressDialogTask superclass.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ProgressDialogTask;

import unnamed.AccountManager;
import unnamed.DialogClickFinisher;
import org.apache.thrift.TException;
import unnamed.ServiceException;

final class LoginConfirmTask extends ProgressDialogTask
{

    final QRCodeLoggedInActivity activity;

    public LoginConfirmTask(QRCodeLoggedInActivity loggedInActivity, ProgressDialog progressDialog)
    {
        super(progressDialog);
        this.activity = loggedInActivity;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        // Expects the execute parameters to be strings, with the encoded session ID first.
        return confirmLogin((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object resultObject)
    {
        Exception result = (Exception) resultObject;
        // The superclass runs first, before any result dialog is shown.
        super.onPostExecute(result);

        if (result == null)
        {
            // request succeeded
            DialogUtil.showAlertDialog(activity, R.string.other_device_called_title, R.string.other_device_called_msg,
                    new DialogClickFinisher(activity));
        }
        else if (result instanceof ServiceException)
        {
            ServiceException ex = (ServiceException) result;

            // Only two service codes get dedicated dialogs; every other code falls through to the
            // generic error.
            switch (ex.code)
            {
                case NOT_AVAILABLE_SESSION:
                    DialogUtil.showAlertDialog(activity, R.string.secondary_device_link_error_not_available_session_title, R.string.secondary_device_link_error_not_available_session_msg, new NotAvailableSessionListener(activity));
                    break;
                case NOT_ALLOWED_SECONDARY_DEVICE:
                    DialogUtil.showAlertDialog(activity, R.string.secondary_device_link_error_title, R.string.secondary_device_link_error_msg, new SecondaryDeviceListener(activity));
                    break;
                default:
                    activity.showGenericError();
                    break;
            }
        }
        else if (result instanceof TException)
        {
            DialogUtil.showTwoButtonDialog(activity.context, null, activity.getString(R.string.system_error), Integer.valueOf(R.string.restart_android_str), new RestartListener(activity), Integer.valueOf(R.string.ok_str), new DialogClickFinisher(activity), false);
        }
        else
        {
            activity.showGenericError();
        }
    }

    private static Exception confirmLogin(String[] params)
    {
        Exception resultException = null;

        try
        {
            String encodedSessionId = params[0];
            // The second argument is passed as null.
            AccountManager.getMainClient().approveSession(encodedSessionId, (String)null);
        }
        catch (Exception er)
        {
            resultException = er;
        }

        return resultException;
    }

}
