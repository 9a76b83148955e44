package jp.quatenex.line.barato.activity.multidevice;

import android.content.Intent;

import unnamed.ResultCallback5;
import unnamed.ConfirmationResult;
import unnamed.ErrorCode;
import unnamed.ServiceException;

/**
 * Keeps a direct reference to the activity, so, unlike the task callbacks, nothing here checks for
 * a missing activity.
 */
final class SuggestAuthEmailCallback implements ResultCallback5
{
    final SuggestAuthEmailActivity activity;
    final String email;
    
    SuggestAuthEmailCallback(SuggestAuthEmailActivity activity, String email)
    {
        this.activity = activity;
        this.email = email;
    }
    
    @Override
    public final void onSuccess(Object result)
    {
        ConfirmationResult confirmation = (ConfirmationResult) result;
        // The progress indicator is hidden first on both the success and the error path.
        this.activity.hideProgress();
        
        Intent intent;

        // Only CLIENT_SIDE_EMAIL goes to email confirmation. Every other type goes to PIN entry
        // with the verification code and session token.
        switch (confirmation.type)
        {
            case CLIENT_SIDE_EMAIL:
                intent = ConfirmEmailAccountActivity.createIntent(this.activity, this.email, confirmation.sessionToken, false);
                break;
            
            default:
                intent = InputConfirmPinActivity.createIntent(this.activity, email, confirmation.verificationCode, confirmation.sessionToken);
                break;
        }
        
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onError(Throwable e)
    {
        this.activity.hideProgress();
        
        // An unavailable identifier sends message 1 with no payload. Any other error goes as
        // message 2 carrying the throwable.
        if (e instanceof ServiceException && ((ServiceException) e).code == ErrorCode.NOT_AVAILABLE_IDENTITY_IDENTIFIER)
            activity.handler.sendEmptyMessage(1);
        else
            activity.handler.sendMessage(this.activity.handler.obtainMessage(2, e));
    }
}
