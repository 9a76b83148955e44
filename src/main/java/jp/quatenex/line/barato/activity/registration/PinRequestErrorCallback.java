/*
 * Handles a failed PIN verification request. It clears verifyRunning and re-registers the SMS
 * receiver, then shows dialog 509, delegates to handleVerificationError, or, for a non-service
 * error on an automatic attempt, retries the PIN or parks it for later.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.ErrorCode;
import unnamed.ErrorCallback;
import unnamed.ServiceException;

final class PinRequestErrorCallback
    implements ErrorCallback
{

    PinRequestErrorCallback(InputPinActivity inputpinactivity, boolean flag, String s)
    {
        activity = inputpinactivity;
        autoRetry = flag;
        pin = s;
    }

    @Override
    public final void onError(Exception exception)
    {
        activity.verifyRunning.set(false);
        activity.registerSmsReceiver();
        if (exception instanceof ServiceException)
        {
            ErrorCode code = ((ServiceException)exception).code;
            // Only MESSAGE_DEFINED_ERROR and NOT_AVAILABLE_SESSION reach handleVerificationError;
            // every other service code shows dialog 509.
            if (code != ErrorCode.MESSAGE_DEFINED_ERROR && code != ErrorCode.NOT_AVAILABLE_SESSION)
            {
                activity.showErrorDialog(509);
            } else
            {
                activity.handleVerificationError(exception);
            }
        } else
        if (autoRetry)
        {
            if (activity.smsCodeReceived)
            {
                activity.scheduleAutoRetry(pin);
            } else
            {
                // PhoneStateReceiver picks up a PIN parked here in its idle branch, where it
                // clears checkingFlag and schedules the retry.
                activity.checkingFlag.set(true);
                activity.receivedCode = pin;
            }
        } else
        {
            activity.handleVerificationError(exception);
        }
    }

    final InputPinActivity activity;
    final boolean autoRetry;
    final String pin;
}
