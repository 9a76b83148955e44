/*
 * Forwards every reported exception to ErrorHelper.showError for display.
 */
package jp.quatenex.linecafe.android.helper;

import unnamed.ErrorCallback;

final class LoggingErrorCallback implements ErrorCallback {
	
	@Override
	public final void onError(Exception ex) {
		ErrorHelper.showError(ex);
	}

}
