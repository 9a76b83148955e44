/*
 * Handles a failed PIN verification: it clears the running flag and dismisses the progress dialog,
 * then either prepares a retry or reports the error. Last, it logs the failure with the phone and
 * region whenever a region is set.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.DialogUtils;
import unnamed.ErrorCallback;
import unnamed.NeloReporter;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import unnamed.StringUtils;

final class PinVerificationCallback implements ErrorCallback
{
    final InputPinActivity activity;
    final boolean retry;
    final String phone;
    final String region;

    PinVerificationCallback(InputPinActivity activity, boolean retry, String phone, String region)
    {
        this.activity = activity;
        this.retry = retry;
        this.phone = phone;
        this.region = region;
    }

    @Override
    public final void onError(Exception e)
    {
        this.activity.verifyRunning.set(false);
        DialogUtils.dismissSafely(this.activity.progressDialog);
        // For retries, an SMS code already received schedules an automatic retry with phone;
        // otherwise checkingFlag is set and phone is stored as receivedCode.
        if (this.retry)
        {
            if (this.activity.smsCodeReceived)
                this.activity.scheduleAutoRetry(this.phone);
            else
            {
                this.activity.checkingFlag.set(true);
                this.activity.receivedCode = this.phone;
            }
        }
        else if ((e instanceof ServiceException))
        {
            ErrorCode code = ((ServiceException)e).code;
            // MESSAGE_DEFINED_ERROR and NOT_AVAILABLE_SESSION go to handleVerificationError; other
            // service codes show dialog 509.
            if ((code == ErrorCode.MESSAGE_DEFINED_ERROR) || (code == ErrorCode.NOT_AVAILABLE_SESSION))
                this.activity.handleVerificationError(e);
            else
                this.activity.showErrorDialog(509);
        }
        else
        {
            this.activity.handleVerificationError(e);
        }
        if (StringUtils.isNotEmpty(this.region))
        {
            // Any exception from logging is swallowed, so it cannot interrupt the error handling
            // already done above.
            try
            {
                NeloReporter.logInfo(e, "IVR Detection", "PN=" + this.phone + ":FR=" + this.region, "InputPinActivity");
            }
            catch (Exception e2) { }
        }
    }
}
