/*
 * Logs each error from the PIN-skip screen's device verification, then shows one of that screen's
 * error dialogs, picked by exception type and code.
 */
package jp.quatenex.line.barato.activity.registration;

import android.util.Log;

import unnamed.ErrorCallback;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class SkipPinErrorHandler implements ErrorCallback {
	final SkipPinActivity activity;

	SkipPinErrorHandler(SkipPinActivity activity) {
		this.activity = activity;
	}

	/**
	 * A ServiceException whose code is not NOT_AVAILABLE_SESSION shows 509, while one with that
	 * code falls into the else branch and shows 513. A TException shows 911, and anything else
	 * shows 910.
	 */
	@Override
	public final void onError(Exception error) {
		Log.e("SkipPinActivity", "Error occured in verifyDevice", error);
		if (error instanceof ServiceException && ((ServiceException) error).code != ErrorCode.NOT_AVAILABLE_SESSION) {
			activity.showErrorDialog(509);
		} else {
			final SkipPinActivity activity = this.activity;
			if (error instanceof ServiceException) {
				final ErrorCode code = ((ServiceException) error).code;
				if (code == ErrorCode.NOT_AVAILABLE_SESSION) {
					activity.showErrorDialog(513);
				} else {
					activity.showErrorDialog(912);
				}
			} else if (error instanceof TException) {
				activity.showErrorDialog(911);
			} else {
				activity.showErrorDialog(910);
			}
		}
	}
}
