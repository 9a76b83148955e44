/*
 * Builds the dialogs for the multidevice screens. createErrorDialog chooses its text by exception
 * type and code. createConfirmDialog asks the user to confirm with OK and Cancel.
 * createPasswordErrorDialog chooses its text from a sub error code carried by the exception. Each
 * method shows its dialog before returning it. Throwables that are neither a ServiceException nor
 * a SessionException are passed unchanged to DialogHelper.createErrorDialog together with the
 * caller's listener.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.AlertDialogBuilder;
import unnamed.ServiceException;

public final class MultideviceDialogs
{
    /**
     * ServiceException texts are resolved to strings with getString and shown through
     * showSimpleTextDialog. This is needed because codes other than the four listed get a
     * ready-made string from DialogHelper.getServiceErrorMessage. SessionException texts stay as
     * resource ids for showSimpleDialog. Both branches attach the caller's listener.
     */
    public static Dialog createErrorDialog(Context context, Throwable e, DialogInterface.OnClickListener listener)
    {
        Dialog dialog;
        
        if (e instanceof ServiceException)
        {
            ServiceException ex = (ServiceException) e;
            
            String message;
            switch (ex.code)
            {
                case INVALID_PIN_CODE:
                    message = context.getString(R.string.dialog_unnamed_errmsg_unknown_error_code71);
                    break;
                
                case NOT_AVAILABLE_PIN_CODE_SESSION:
                    message = context.getString(R.string.dialog_unnamed_errmsg_not_available_pin_code_session);
                    break;
                    
                case NOT_AVAILABLE_SESSION:
                    message = context.getString(R.string.dialog_unnamed_errmsg_unknown_error_code73);
                    break;
                    
                case NOT_FOUND:
                    message = context.getString(R.string.dialog_unnamed_errmsg_not_found);
                    break;
                    
                default:
                    message = jp.quatenex.line.barato.util.DialogHelper.getServiceErrorMessage(ex);
                    break;
            }
            
            dialog = DialogUtil.showSimpleTextDialog(context, message, listener);
        }
        else if (e instanceof SessionException)
        {
            // Any session type other than the three listed, for example a new one, falls to the
            // code41 text.
            int message;
            switch (((SessionException) e).type)
            {
                case NO_EXISTS_SESSION:
                    message = R.string.dialog_unnamed_errmsg_no_exists_session;
                    break;
                    
                case MISMATCHED_SESSION:
                    message = R.string.dialog_unnamed_errmsg_unknown_error_code40;
                    break;
                    
                case EXPIRED_CLIENT_SIDE_SESSION:
                    message = R.string.dialog_unnamed_errmsg_expired_session;
                    break;
                    
                default:
                    message = R.string.dialog_unnamed_errmsg_unknown_error_code41;
                    break;
            }
            
            dialog = DialogUtil.showSimpleDialog(context, message, listener);
        }
        else
        {
            dialog = jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(context, e, listener);
        }
        
        return dialog;
    }
    
    /**
     * The dialog has no title. OK carries the caller's listener and Cancel has none. The button
     * labels are boxed with Integer.valueOf as these parameters need.
     */
    public static Dialog createConfirmDialog(Context context, DialogInterface.OnClickListener listener)
    {
        return DialogUtil.showConfirmDialog(context, null, context.getString(R.string.desc_unnamed_confirm_change_password),
               Integer.valueOf(R.string.OK), 
               listener,
               Integer.valueOf(R.string.Cancel), null, true);
    }
    
    public static Dialog createPasswordErrorDialog(Context context, ServiceException e)
    {
        // This general text stays when the parameter map has no SUB_ERROR_CODE key or the sub code
        // is none of the five handled below.
        int message = R.string.dialog_unnamed_msg_password_invalid_general;
        
        if (e.parameterMap.containsKey("SUB_ERROR_CODE"))
        {
            PasswordSubErrorCode code = PasswordSubErrorCode.fromValue((String) e.parameterMap.get("SUB_ERROR_CODE"));
            switch (code)
            {
                case INVALID_PASSWORD_LENGTH:
                    message = R.string.dialog_unnamed_msg_password_invalid_length;
                    break;
                case INVALID_PASSWORD_ONE_KIND_OF_CHARACTER:
                    message = R.string.dialog_unnamed_msg_password_invalid_characters;
                    break;
                case INVALID_PASSWORD_RECURSIVE_CHARACTER:
                    message = R.string.dialog_unnamed_msg_password_invalid_recursive;
                    break;
                case INVALID_PASSWORD_SAME_AS_EMAIL:
                    message = R.string.dialog_unnamed_msg_password_invalid_same_as_email;
                    break;
                case INVALID_PASSWORD_SAME_AS_EMAIL_PREFIX:
                    message = R.string.dialog_unnamed_msg_password_invalid_same_as_email_prefix;
                    break;
                default:
                    break;
            }
        }
        
        // The dialog is built with setCancelable(false) and an OK button without a listener, then
        // shown. The callers in this package ignore the returned dialog.
        return new AlertDialogBuilder(context).setMessage(message).setPositiveButton(R.string.OK, null).setCancelable(false).show();
    }
}
