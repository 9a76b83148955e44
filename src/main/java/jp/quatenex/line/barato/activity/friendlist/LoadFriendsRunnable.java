package jp.quatenex.line.barato.activity.friendlist;

import android.database.Cursor;

/**
 * Queries the official accounts off the main thread and hands the cursor to the list on it.
 */
final class LoadFriendsRunnable implements Runnable {

    final FriendBuddyListActivity activity;

    LoadFriendsRunnable(FriendBuddyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final BuddyAdapter adapter = activity.buddyAdapter;
        if (adapter == null) {
            return;
        }
        final Cursor cursor = adapter.query();
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.setCursor(cursor);
            }
        });
    }
}
