/*
 * When run, reloads the friends with reloadFriends(true, true), but only while the fragment's
 * frontVisible flag is set.
 */
package jp.quatenex.line.barato.activity.friendlist;

final class FriendListRefreshTask implements Runnable {
    final FriendListFragment controller;

    FriendListRefreshTask(FriendListFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.frontVisible) {
            controller.reloadFriends(true, true);
        }
    }
}
