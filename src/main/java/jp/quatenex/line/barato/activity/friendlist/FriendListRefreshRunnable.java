/*
 * Posted to the fragment's handler to refresh section 6 of the friend list adapter.
 */
package jp.quatenex.line.barato.activity.friendlist;

final class FriendListRefreshRunnable implements Runnable {
    final FriendListFragment owner;
    final int count;

    FriendListRefreshRunnable(FriendListFragment fragment) {
        owner = fragment;
        count = 6;
    }

    @Override
    public final void run() {
        FriendListFriendView friendlistfriendview = owner.friendListView;
        int i = count;
        // Skipped when the adapter is missing or released, so a post that runs after release does
        // nothing.
        if (friendlistfriendview.adapter != null && !friendlistfriendview.adapter.isReleased()) {
            friendlistfriendview.adapter.refreshSection(i);
        }
    }
}
