/*
 * Refreshes the shared group list when a group sync finishes. It reacts only to the privacygroup
 * sync action with a sync type of GROUP.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.myhome.android.activity.privacygroup.controller.SyncType;

import unnamed.LogHolder;

final class SyncBroadcastReceiver extends BroadcastReceiver {
    final SharedPrivacyGroupListActivity activity;
    SyncBroadcastReceiver(SharedPrivacyGroupListActivity activity) { this.activity = activity; }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LogHolder.privacyGroupLogger.debug("group sync broadcasting received");
        if (intent.getAction().equals("privacygroup.sync.BROADCAST")) {
            // When the type extra is missing, it is treated as GROUP, so such broadcasts also
            // refresh the list.
            if (intent.getIntExtra("intent_extra_sync_type", SyncType.GROUP.code) == SyncType.GROUP.code) {
                activity.refreshContent();
            }
        }
    }
}
