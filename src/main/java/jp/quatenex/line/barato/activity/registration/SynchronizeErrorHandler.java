/*
 * Handles errors from the synchronize screen's data task: it reports a ServiceException to
 * ErrorReporter the first time its code is seen, then shows an error dialog. The reported codes
 * are kept in SynchronizeActivity.excludedStates, a static set shared by every handler and
 * activity instance.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.ErrorCallback;
import unnamed.ErrorReporter;
import unnamed.ServiceException;
import unnamed.SyncDataTask;
import org.apache.thrift.TException;

final class SynchronizeErrorHandler implements ErrorCallback {
	final SynchronizeActivity activity;

	SynchronizeErrorHandler(SynchronizeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(Exception error) {
		// 같은 error code 는 한 번만 보고한다
		if (error instanceof ServiceException) {
			ServiceException e = (ServiceException) error;
			// Only ServiceException codes are tracked, so other exception types never reach
			// ErrorReporter.
			if (!SynchronizeActivity.excludedStates.contains(e.code)) {
				SynchronizeActivity.excludedStates.add(e.code);
				ErrorReporter.report("exception at SyncDataTask", error);
			}
		}

		// Once the phone is verified, or the current SyncDataTask's isWaitingForCallback() returns
		// true, dialog 201 is shown whatever the error type.
		boolean isLastTask = false;
		if (activity.session.isPhoneVerified()) {
			isLastTask = true;
		} else if (activity.syncTask instanceof SyncDataTask) {
			SyncDataTask t = (SyncDataTask) this.activity.syncTask;
			isLastTask = t.isWaitingForCallback();
		}

		if (isLastTask) {
			activity.showErrorDialog(201);
		} else if (error instanceof ServiceException) {
			activity.showErrorDialog(912);
		} else if (error instanceof TException) {
			activity.showErrorDialog(911);
		} else {
			activity.showErrorDialog(910);
		}
	}
}
