/*
 * Sends the verifier to the server in the background and turns the outcome into a dialog on
 * QRCodeLoggedInActivity. The background step returns null on success or the caught exception on
 * failure. onPostExecute then shows one of four things: a success dialog that finishes the
 * activity, a dedicated dialog for two server error codes, a retry dialog for connection errors,
 * or the generic error for anything else.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.app.ProgressDialog;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ProgressDialogTask;

import unnamed.ConnectionException;
import unnamed.ConnectionManager;
import unnamed.DialogClickFinisher;
import unnamed.ErrorCode;
import unnamed.ServiceException;

/**
 * verifierをサーバーへ送信する
 */
final class VerifyLoginTask extends ProgressDialogTask
{
    final QRCodeLoggedInActivity activity;
    
    public VerifyLoginTask(final QRCodeLoggedInActivity activity, final ProgressDialog dialog)
    {
        super(dialog);
        this.activity = activity;
    }
    
    @Override
    protected final Object doInBackground(final Object... params)
    {
        // params is the String[] passed to execute. If execute were called with separate
        // arguments, params would be an Object[] and this cast would throw.
        return verifyLogin((String[]) params);
    }

    @Override
    protected final void onPostExecute(final Object result)
    {
        final Exception e = (Exception) result;
        super.onPostExecute(e);

        if (e == null)
        {
            DialogUtil.createDialogFromResIds(activity, R.string.qrcode_verify_success_header,
                    R.string.qrcode_verify_success_body, new DialogClickFinisher(activity));
        }
        else if (e instanceof ServiceException)
        {
            final ErrorCode errorCode = ((ServiceException) e).code;
            // Only NOT_AVAILABLE_SESSION and NOT_ALLOWED_SECONDARY_DEVICE get their own dialogs,
            // and the buttons of both return to the scanner; every other server code falls back to
            // showError.
            switch (errorCode) {
                case NOT_AVAILABLE_SESSION:
                    DialogUtil.createDialogFromResIds(
                            activity,
                            R.string.qrcode_verify_error_sessionexpired,
                            R.string.qrcode_verify_error_sessionexpired_desc,
                            new NotAvailableSessionListener(activity));
                    break;
                case NOT_ALLOWED_SECONDARY_DEVICE:
                    DialogUtil.createDialogFromResIds(
                            activity,
                            R.string.qrcode_error_secondary_device_header,
                            R.string.qrcode_error_secondary_device,
                            new SecondaryDeviceListener(activity));
                    break;
                default:
                    activity.showError();
                    break;
            }
        }
        else if (e instanceof ConnectionException)
        {
            // Retry runs verifyLogin again, and cancel finishes the activity.
            DialogUtil.createAndShowDialog(activity.context, null,
                    activity.getString(R.string.network_not_connected_detail), R.string.retry,
                    new VerifyDialogListener(activity), R.string.cancel, new DialogClickFinisher(activity), false);
        }
        else
        {
            activity.showError();
        }

    }

    /**
     * Every exception, unchecked ones included, is returned instead of thrown, so onPostExecute
     * receives failures as its result. An empty array makes params[0] throw, and that exception is
     * returned like any other and ends in showError.
     */
    private static Exception verifyLogin(final String... params)
    {
        try
        {
            final String verifier = params[0];
            ConnectionManager.getConnection().verifyLogin(verifier, null);
        }
        catch (final Exception e)
        {
            return e;
        }
        return null;
    }
}
