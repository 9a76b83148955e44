/*
 * When run, it only calls GroupDatabase.countGroups(); the fragment passed in is kept but not
 * read.
 */
package jp.quatenex.line.barato.activity.friendlist;

import unnamed.GroupDatabase;

final class FriendListClearCacheTask implements Runnable {
    final FriendListFragment controller;

    FriendListClearCacheTask(FriendListFragment controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        GroupDatabase.countGroups();
    }
}
