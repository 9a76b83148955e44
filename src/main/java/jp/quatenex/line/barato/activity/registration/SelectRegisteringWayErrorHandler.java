/*
 * Turns a failure reported to the registering-way selection screen into one of that screen's error
 * dialogs, chosen by the exception type and, for ServiceException, by its code.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.ErrorCallback;
import unnamed.ErrorCode;
import unnamed.ServiceException;
import org.apache.thrift.TException;

final class SelectRegisteringWayErrorHandler implements ErrorCallback {
	final SelectRegsiteringWayActivity activity;

	SelectRegisteringWayErrorHandler(SelectRegsiteringWayActivity activity) {
		this.activity = activity;
	}

	/**
	 * A ServiceException with NOT_AVAILABLE_SESSION shows 513 and any other ServiceException shows
	 * 912. A Thrift TException shows 911, and any other exception, including null, shows 910.
	 */
	@Override
	public final void onError(Exception error) {
		final SelectRegsiteringWayActivity activity = this.activity;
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
