/*
 * Runs on the UI thread after SaveGroupWithMembersTask fails: hides the progress indicator, then
 * passes the exception to ApiErrorDispatcher with the activity's error handler.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import unnamed.ApiErrorDispatcher;

final class SaveWithMembersErrorRunnable implements Runnable {
	final SaveGroupWithMembersTask parent;
	final Exception error;

	SaveWithMembersErrorRunnable(SaveGroupWithMembersTask _parent, Exception _error) {
		this.parent = _parent;
		this.error = _error;
	}

	public final void run() {
		this.parent.owner.activity.helper.hideProgress();
		ApiErrorDispatcher.dispatch(this.error, this.parent.owner.activity.errorHandler);
	}
}
