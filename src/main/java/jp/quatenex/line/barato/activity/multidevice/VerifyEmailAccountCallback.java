/*
 * Reacts to the verification task on VerifyEmailAccountActivity. It shows a connecting dialog at
 * start, chooses a next step by the activity's mode on completion, and on error shows a message or
 * exits the session. On completion CONFIRM returns RESULT_OK. CHANGE_PASSWORD starts the password
 * screen of RegisterEmailAccountActivity with request code 3, and any other mode starts its
 * account screen with request code 2, so the activity's result handling can tell the two flows
 * apart. Each override returns at once when the activity is null.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.app.Activity;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.ServiceException;

final class VerifyEmailAccountCallback extends FragmentTaskCallback<VerifyEmailAccountActivity, String>
{
    public VerifyEmailAccountCallback(VerifyEmailAccountActivity activity)
    {
        super(activity);
    }

    @Override
    protected final void onStart()
    {
        VerifyEmailAccountActivity activity = getActivity();
        if (activity == null)
            return;
        
        // Kept in alertDialog. onError calls dismissAlertDialog before it shows anything of its
        // own.
        activity.alertDialog = DialogUtil.showTextDialog(activity, null, activity.getString(R.string.dialog_unnamed_label_connecting), null);
    }
    
    @Override
    protected final void onComplete()
    {
        VerifyEmailAccountActivity activity = getActivity();
        if (activity == null)
            return;
        
        switch (activity.mode)
        {
            case CONFIRM:
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;

            case CHANGE_PASSWORD:
                activity.startActivityForResult(
                        RegisterEmailAccountActivity.createPasswordIntent(activity), 3);
                break;

            // Any mode other than CONFIRM and CHANGE_PASSWORD registers the account.
            default:
                activity.startActivityForResult(
                        RegisterEmailAccountActivity.createAccountIntent(activity, activity.isApp2App), 2);
                break;

        }
        
    }
    
    @Override
    protected final void onError(Exception e)
    {
        VerifyEmailAccountActivity activity = getActivity();
        if (activity == null)
            return;
        
        // The dismiss runs before every branch, including the session exit with result 100.
        activity.dismissAlertDialog();
        
        // A ServiceException is handled by its code. Any other exception goes to
        // DialogHelper.createErrorDialog, and that result is the only error dialog stored in
        // alertDialog.
        if (e instanceof ServiceException)
        {
            ServiceException se = (ServiceException) e;
            // A null code gets the request-failed message, because switching on a null enum would
            // throw NullPointerException.
            if (se.code != null)
            {
                switch (se.code)
                {
                    case INVALID_IDENTITY_CREDENTIAL:
                        activity.showMessageDialog(R.string.dialog_unnamed_msg_code_incorrect);
                        break;
                        
                    case EXCESSIVE_ACCESS:
                        activity.showMessageDialog(R.string.dialog_unnamed_errmsg_try_again_later);
                        break;

                    case NOT_AUTHENTICATED:
                    case NOT_AVAILABLE_SESSION:
                        // the session is no longer valid
                        activity.setResult(100);
                        activity.finish();
                        break;

                    case MESSAGE_DEFINED_ERROR:
                        // The dialog returned here is not stored, so a later dismissAlertDialog
                        // does not refer to it.
                        jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(activity, se, null);
                        break;
                        
                    default:
                        activity.showMessageDialog(R.string.dialog_unnamed_errmsg_request_failed);
                        break;
                }
            }
            else
                activity.showMessageDialog(R.string.dialog_unnamed_errmsg_request_failed);
        }
        else
            activity.alertDialog = jp.quatenex.line.barato.util.DialogHelper.createErrorDialog(activity, e, null);
    }
}
