package jp.quatenex.line.barato.activity.friendlist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears that new official accounts were released and checks the list's marks again.
 */
final class BadgeReceiver extends BroadcastReceiver {

    final FriendBuddyListActivity activity;

    BadgeReceiver(FriendBuddyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.loadBuddyListTask();
    }
}
