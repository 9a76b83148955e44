/*
 * Registers a PIN for a desktop session in the background and then reports the outcome with a
 * dialog. doInBackground hands the string arguments to login, which calls registerPincode on the
 * shared connection and returns any exception instead of throwing it. The task result is therefore
 * null on success or the caught failure. onPostExecute branches on that result: success shows a
 * connected message with DialogClickFinisher, a ServiceException coded INVALID_PIN_CODE shows a
 * PIN error with PinCodeErrorListener, and anything else calls the activity's showConfirmDialog.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.ProgressDialog;
import android.content.Context;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.ConnectionManager;
import unnamed.DialogClickFinisher;
import unnamed.ServiceException;

final class DesktopLoginTask extends ProgressDialogTask
{
    final DesktopLoginActivity activity;
    
    public DesktopLoginTask(DesktopLoginActivity activity, ProgressDialog dialog)
    {
        super(dialog);
        this.activity = activity;
    }
    
    /**
     * Reads args[0] as the session id and args[1] as the PIN. The array access is inside the try,
     * so a shorter array ends in a caught ArrayIndexOutOfBoundsException that is returned like any
     * other failure.
     */
    private static Exception login(String... args)
    {
        try
        {
            String sessionId = args[0];
            String pinCode = args[1];
            ConnectionManager.getConnection().registerPincode(sessionId, pinCode);
        }
        catch (Exception e)
        {
            return e;
        }
        
        return null;
    }
    
    @Override
    protected final Object doInBackground(Object[] args)
    {
        // The cast needs the runtime type of the passed array to be String[]. A ClassCastException
        // here is thrown outside login's try and is not turned into a result.
        return login((String[]) args);
    }
    
    @Override
    protected final void onPostExecute(Object result)
    {
        // The base class's post-execution handling runs before any dialog is shown.
        super.onPostExecute(result);
        
        if (result == null)
        {
            DesktopLoginActivity activity = this.activity;
            DialogUtil.showMessageDialog((Context) activity, R.string.title_unnamed_pin_code, R.string.pin_connected, new DialogClickFinisher(activity));
        }
        else if (result instanceof ServiceException)
        {
            ServiceException se = (ServiceException) result;
            switch (se.code)
            {
                // A wrong PIN gets its own dialog with PinCodeErrorListener. Every other failure
                // goes to showConfirmDialog.
                case INVALID_PIN_CODE:
                    DesktopLoginActivity activity = this.activity;
                    DialogUtil.showMessageDialog((Context) activity, R.string.title_unnamed_pin_code_error, R.string.pin_math_datail, new PinCodeErrorListener(activity));
                    break;
                    
                default:
                    this.activity.showConfirmDialog();
                    break;
            }
        }
        else
        {
            this.activity.showConfirmDialog();
        }
    }
}
