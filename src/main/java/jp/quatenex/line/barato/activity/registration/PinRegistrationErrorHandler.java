/*
 * Same split as the call error handler: exceptions that are not ServiceException, or that carry
 * NOT_AVAILABLE_SESSION, go to handleVerificationError; any other service code shows dialog 508.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.ErrorCallback;
import unnamed.ErrorCode;
import unnamed.ServiceException;

final class PinRegistrationErrorHandler implements ErrorCallback
{
    final InputPinActivity activity;

    PinRegistrationErrorHandler(InputPinActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Exception e)
    {
        if ((!(e instanceof ServiceException)) || (((ServiceException)e).code == ErrorCode.NOT_AVAILABLE_SESSION))
            this.activity.handleVerificationError(e);
        else
            this.activity.showErrorDialog(508);
    }
}
