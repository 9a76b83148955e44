/*
 * Adapts ErrorCallback to InputIdentifierActivity by handing each reported exception, unchanged,
 * to the activity's handleLoginError method so that screen decides how to react.
 */
package jp.quatenex.line.barato.activity.registration;

import unnamed.ErrorCallback;

final class IdentifierErrorListener implements ErrorCallback
{
	final InputIdentifierActivity activity;

	IdentifierErrorListener(final InputIdentifierActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(final Exception e) {
		// Error handling goes to the activity.
		this.activity.handleLoginError(e);
	}
}
