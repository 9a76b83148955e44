/*
 * Runs on the UI thread after AddMembersTask fails and passes the caught exception to
 * ApiErrorDispatcher with the activity's error handler.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import unnamed.ApiErrorDispatcher;

final class AddMembersErrorRunnable implements Runnable {
	final AddMembersTask parent;
	final Exception error;

	AddMembersErrorRunnable(AddMembersTask _parent, Exception _error) {
		this.parent = _parent;
		this.error = _error;
	}

	public final void run() {
		ApiErrorDispatcher.dispatch(this.error, this.parent.owner.activity.errorHandler);
	}
}
