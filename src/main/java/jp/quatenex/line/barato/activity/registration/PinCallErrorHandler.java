/*
 * Error handler for the PIN screen: exceptions that are not ServiceException, and
 * NOT_AVAILABLE_SESSION, go to handleVerificationError, while every other service error code shows
 * dialog 508.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.ErrorCallback;
import unnamed.ErrorCode;
import unnamed.ServiceException;

final class PinCallErrorHandler
    implements ErrorCallback
{
    final InputPinActivity activity;

    PinCallErrorHandler(InputPinActivity activity)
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
