/*
 * Starts a manual sync: it switches the group list to its loading state and then starts the sync
 * service from the activity.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

import jp.quatenex.myhome.android.activity.privacygroup.controller.PrivacyGroupSyncService;

final class SyncButtonClickListener implements View.OnClickListener {
    final SharedPrivacyGroupListActivity activity;
    SyncButtonClickListener(SharedPrivacyGroupListActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        // Loading is shown before the service starts; this listener does not change the state
        // again.
        activity.setState(PrivacyGroupListViewState.LOADING);
        PrivacyGroupSyncService.start(activity);
    }
}
