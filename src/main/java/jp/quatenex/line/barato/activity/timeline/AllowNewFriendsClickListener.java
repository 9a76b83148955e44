package jp.quatenex.line.barato.activity.timeline;

import android.view.View;

import jp.quatenex.line.barato.customview.settings.LoadingStatus;

import unnamed.BackgroundTask;
import unnamed.ContactApi;
import unnamed.AsyncTaskUtils;

/**
 * A tap on "allow new friends": in the retry state it reloads the setting; otherwise it saves the
 * opposite value on the timeline server and shows it once the server took it.
 */
final class AllowNewFriendsClickListener implements View.OnClickListener {
    final TimeLinePrivacyActivity activity;

    AllowNewFriendsClickListener(TimeLinePrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LoadingStatus status = activity.allowNewFriendsButton.getLoadingStatus();
        if (status == LoadingStatus.RETRY) {
            activity.loadPrivacyStatus();
            return;
        }
        if (status != LoadingStatus.COMPLETE || AsyncTaskUtils.isRunning(activity.pendingTask)) {
            return;
        }
        final boolean allow = !activity.allowNewFriendsButton.isChecked();
        activity.allowNewFriendsButton.setLoadingStatus(LoadingStatus.LOADING, false);
        activity.pendingTask = new BackgroundTask() {
            @Override
            public boolean executeInBackground() throws Exception {
                ContactApi.setAutoOpen(allow);
                return true;
            }

            @Override
            public void onSucceeded() {
                activity.allowNewFriendsButton.setLoadingStatus(LoadingStatus.COMPLETE, allow);
            }

            @Override
            public void onException(Exception e, String stacktrace) {
                activity.allowNewFriendsButton.setLoadingStatus(LoadingStatus.COMPLETE, !allow);
            }
        };
        activity.pendingTask.execute();
    }
}
