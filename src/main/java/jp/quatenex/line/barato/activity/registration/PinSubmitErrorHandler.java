/*
 * Routes PIN submission failures like PinRequestErrorHandler: a service code other than
 * NOT_AVAILABLE_SESSION shows dialog 508, and that code and non-service exceptions go to
 * handleVerificationError.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.ErrorCode;
import unnamed.ErrorCallback;
import unnamed.ServiceException;

final class PinSubmitErrorHandler
    implements ErrorCallback
{

    PinSubmitErrorHandler(InputPinActivity inputpinactivity)
    {
        activity = inputpinactivity;
    }

    @Override
    public final void onError(Exception exception)
    {
        if (exception instanceof ServiceException && ((ServiceException)exception).code != ErrorCode.NOT_AVAILABLE_SESSION)
        {
            activity.showErrorDialog(508);
        } else
        {
            activity.handleVerificationError(exception);
        }
    }

    final InputPinActivity activity;
}
