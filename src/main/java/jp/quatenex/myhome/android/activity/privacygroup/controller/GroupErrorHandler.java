/*
 * Specializes BaseErrorHandler for the privacy group screens. A maintenance notice shows a
 * maintenance dialog for the given time range, and a post error shows an error dialog for the
 * exception. Both dialogs use the handler's activity and get null as their last argument.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.app.Activity;

import unnamed.BaseErrorHandler;
import unnamed.ApiErrorDispatcher;
import unnamed.ApiException;
import unnamed.PostReloadListener;
import unnamed.ThrottledToast;
import unnamed.TimeRange;

public final class GroupErrorHandler extends BaseErrorHandler {
	public GroupErrorHandler(Activity activity, ThrottledToast toast, PostReloadListener postReloadlistener) {
		super(activity, toast, postReloadlistener);
	}

	@Override
	public final void onMaintenance(TimeRange timeRange) {
		ApiErrorDispatcher.showMaintenanceDialog(this.activity, timeRange, null);
	}

	@Override
	public final void onPostError(ApiException postErrorResult) {
		ApiErrorDispatcher.showErrorDialog(this.activity, postErrorResult, null);
	}
}
