/*
 * Handles a failed verification start: it logs the error, clears the screen's inProgress flag and
 * shows an error dialog chosen by exception type.
 */
package jp.quatenex.line.barato.activity.registration;

import android.util.Log;

import unnamed.ErrorCallback;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class StartVerificationErrorHandler implements ErrorCallback {
	final StartVerificationBaseActivity activity;

	StartVerificationErrorHandler(StartVerificationBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(Exception error) {
		final StartVerificationBaseActivity activity = this.activity;
		Log.e("StartVerificationBaseActivity", "Error occured in startVerification", error);
		// Cleared before the dialog on every path, so the screen is no longer marked busy whatever
		// the exception was.
		activity.inProgress = false;
		// ILLEGAL_ARGUMENT gives 511 and every other ServiceException code gives 508; a TException
		// gives 911, and anything else gives 910.
		if (error instanceof ServiceException) {
			if (((ServiceException) error).code == ErrorCode.ILLEGAL_ARGUMENT) {
				activity.showErrorDialog(511);
			} else {
				activity.showErrorDialog(508);
			}
		} else if (error instanceof TException) {
			activity.showErrorDialog(911);
		} else {
			activity.showErrorDialog(910);
		}
	}
}
