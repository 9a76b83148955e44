/*
 * Handles the reply to an email confirmation request made from SuggestAuthEmailActivity. onResult
 * dismisses the progress dialog and opens ConfirmEmailAccountActivity when the confirm type is
 * CLIENT_SIDE_EMAIL and InputConfirmPinActivity otherwise. It then finishes the activity. onError
 * dismisses the dialog and passes the failure to the activity's loginHelper as message 1 or 2.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.content.Intent;

import unnamed.EmailConfirmResult;
import unnamed.ResultListener;
import unnamed.ErrorCode;
import unnamed.ServiceException;

final class SuggestAuthEmailCallback extends ResultListener
{
    final SuggestAuthEmailActivity activity;
    final String email;
    
    SuggestAuthEmailCallback(SuggestAuthEmailActivity activity, String email)
    {
        this.activity = activity;
        this.email = email;
    }
    
    @Override
    public final void onResult(Object result)
    {
        // The cast assumes every result is an EmailConfirmResult. Any other type throws
        // ClassCastException before the progress dialog is dismissed.
        EmailConfirmResult confirmation = (EmailConfirmResult) result;
        this.activity.dismissProgressDialog();
        
        Intent intent;

        switch (confirmation.confirmType)
        {
            case CLIENT_SIDE_EMAIL:
                intent = ConfirmEmailAccountActivity.newTargetIntent(this.activity, this.email, confirmation.targetEmail, false);
                break;
            
            default:
                // The entered email goes together with the verifier and target email from the
                // reply.
                intent = InputConfirmPinActivity.createIntent(this.activity, email, confirmation.verifier, confirmation.targetEmail);
                break;
        }
        
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onError(Throwable e)
    {
        this.activity.dismissProgressDialog();
        
        // NOT_AVAILABLE_IDENTITY_IDENTIFIER sends what 1 with no payload. Every other error,
        // including a ServiceException with another code, sends what 2 with the throwable as the
        // message object.
        if (e instanceof ServiceException && ((ServiceException) e).code == ErrorCode.NOT_AVAILABLE_IDENTITY_IDENTIFIER)
            activity.loginHelper.sendEmptyMessage(1);
        else
            activity.loginHelper.sendMessage(this.activity.loginHelper.obtainMessage(2, e));
    }
}
