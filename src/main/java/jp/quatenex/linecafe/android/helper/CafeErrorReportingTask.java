/*
 * Gives each subclass task the same shared LoggingErrorCallback by passing it to the ReportingTask
 * constructor.
 */
package jp.quatenex.linecafe.android.helper;

import unnamed.ErrorCallback;
import unnamed.ReportingTask;

public abstract class CafeErrorReportingTask extends ReportingTask {
	
	private static final ErrorCallback errorCallback =
			new LoggingErrorCallback();
	
	protected CafeErrorReportingTask() {
		super(errorCallback);
	}

}
