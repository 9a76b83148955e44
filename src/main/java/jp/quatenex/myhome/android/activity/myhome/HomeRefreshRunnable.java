/*
 * Runs on the UI thread after a finished friend request: it closes the loading dialog, marks the
 * viewer as an unblocked friend and records a home analytics event.
 */
package jp.quatenex.myhome.android.activity.myhome;

import jp.quatenex.myhome.android.model.UserInfo;

import unnamed.AnalyticsTracker;
import unnamed.TrackingEvent;

final class HomeRefreshRunnable implements Runnable {
	final AccessCallback parent;

	HomeRefreshRunnable(AccessCallback accessCallback) {
		this.parent = accessCallback;
	}

	@Override
	public final void run() {
		this.parent.loadingDialog.dismiss();
		// Only the two flags below are set explicitly; every other field of this UserInfo is
		// whatever its constructor leaves.
		UserInfo userInfo = new UserInfo();
		userInfo.isBlocked = false;
		userInfo.isFriend = true;
		this.parent.owner.activity.setAccessInfo(userInfo);
		AnalyticsTracker.get().track(TrackingEvent.OA_HOME);
	}
}
