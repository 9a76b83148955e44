/*
 * Drives RegisterEmailAccountActivity through the stages of a task that yields an auth token.
 * Start and progress each show a status message, completion shows a saved or password-changed
 * message, success returns the token as the activity result, and errors pick a dialog or an exit
 * by error code. Each of the five overrides first gets the activity and does nothing if it is
 * null. Several of the dialogs are stored in the activity's dialog field, and onError calls
 * dismissProgressDialog before choosing its response.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ServiceException;

final class RegisterEmailAccountCallback extends ActivityTaskCallback<RegisterEmailAccountActivity, String>
{
    public RegisterEmailAccountCallback(RegisterEmailAccountActivity activity)
    {
        super(activity);
    }
    
    @Override
    protected final void onSuccess(String authToken)
    {
        RegisterEmailAccountActivity activity = (RegisterEmailAccountActivity) getActivity();
        if (activity == null)
            return;
        
        Intent result = new Intent();
        // The caller has to read the token back under this exact extra key. Setting the result
        // before finish makes it reach the starting activity.
        result.putExtra("RegisterAccountActivity.Result.authToken", authToken);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
    
    @Override
    protected final void onStart()
    {
        RegisterEmailAccountActivity activity = (RegisterEmailAccountActivity) getActivity();
        if (activity == null)
            return;
        
        activity.dialog = DialogUtil.showMessage((Context) activity, activity.getString(R.string.dialog_unnamed_label_connecting), null);
    }
    
    @Override
    protected final void onProgress()
    {
        RegisterEmailAccountActivity activity = (RegisterEmailAccountActivity) getActivity();
        if (activity == null)
            return;
        
        // Overwrites the reference to the connecting dialog that onStart stored in the dialog
        // field.
        activity.dialog = DialogUtil.showMessage((Context) activity, activity.getString(R.string.dialog_unnamed_label_processing), null);
    }
    
    @Override
    protected final void onComplete()
    {
        // Saved is the default text. CHANGE_PASSWORD swaps it for the password-changed text.
        int message = R.string.dialog_unnamed_msg_saved;
        
        RegisterEmailAccountActivity activity = (RegisterEmailAccountActivity) getActivity();
        if (activity == null)
            return;
        
        // Only CHANGE_PASSWORD changes the text. Every other mode keeps the saved message.
        switch (activity.mode)
        {
            case CHANGE_PASSWORD:
                message = R.string.dialog_unnamed_msg_password_changed;
                break;
        }
        
        // ChangePasswordListener gets both this callback and the activity.
        activity.dialog = DialogUtil.showMessage((Context) activity, message, new ChangePasswordListener(this, activity));
    }
    
    @Override
    protected final void onError(Throwable e)
    {
        final RegisterEmailAccountActivity activity = (RegisterEmailAccountActivity) getActivity();
        if (activity == null)
            return;
        
        activity.dismissProgressDialog();
        
        // A ServiceException is handled by its code. Any other throwable goes to
        // DialogHelper.createErrorDialog, and that dialog is stored in activity.dialog.
        if (e instanceof ServiceException)
        {
            ServiceException se = (ServiceException) e;
            // A null code goes to the else branch, because switching on a null enum would throw
            // NullPointerException.
            if (se.code != null)
            {
                switch (se.code)
                {
                    case INVALID_IDENTITY_CREDENTIAL:
                        activity.showErrorDialog(R.string.dialog_unnamed_msg_failed_proc_request_by_auth_error);
                        break;
                        
                    case EXCESSIVE_ACCESS:
                        activity.showErrorDialog(R.string.dialog_unnamed_errmsg_try_again_later);
                        break;
                        
                    case NOT_AUTHENTICATED:
                    case NOT_AVAILABLE_SESSION:
                        // the session is no longer valid
                        activity.setResult(100);
                        activity.finish();
                        return;
                        
                    case NOT_AVAILABLE_IDENTITY_IDENTIFIER:
                        // Only this branch and the non-service branch keep their dialog in
                        // activity.dialog. Here the OK button runs ReauthListener.
                        activity.dialog = MultideviceDialogs.createConfirmDialog(activity, new ReauthListener(this, activity));
                        break;

                    case MESSAGE_DEFINED_ERROR:
                        jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(activity, se, null);
                        break;
                        
                    case INVALID_PASSWORD_FORMAT:
                        // The password dialog is built with the activity's context field rather
                        // than the activity itself, and its return value is not kept.
                        MultideviceDialogs.createPasswordErrorDialog(activity.context, se); 
                        break;
                        
                    default:
                        activity.showErrorDialog(R.string.dialog_unnamed_errmsg_request_failed);
                        break;
                }
            }
            else
                activity.showErrorDialog(R.string.dialog_unnamed_errmsg_request_failed);
        }
        else
            activity.dialog = jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(activity, e, null);
    }
}
