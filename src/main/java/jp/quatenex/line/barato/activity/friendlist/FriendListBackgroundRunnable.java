/*
 * Reads friend-list data from the main database and posts the results to the owning fragment's
 * handler. With clearCache, it expires new display types and counts new groups, then always reads
 * the friend count, even if that work threw, and posts a FriendListCountUpdateRunnable. With
 * refreshBadge, it reads the recommended count and posts a FriendListBadgeUpdateRunnable.
 */
package jp.quatenex.line.barato.activity.friendlist;

import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.GroupDatabase;

final class FriendListBackgroundRunnable implements Runnable {
    final FriendListFragment owner;
    final boolean clearCache;
    final boolean refreshBadge;

    FriendListBackgroundRunnable(FriendListFragment fragment, boolean clearCache, boolean refreshBadge) {
        owner = fragment;
        this.clearCache = clearCache;
        this.refreshBadge = refreshBadge;
    }

    @Override
    public final void run() {
        if (clearCache) {
            // Failures in either call are swallowed; the finally block still reads and posts the
            // friend count so the list is shown.
            try {
                ContactDao.expireNewDisplayTypes(DatabaseManager.getWritable(DbType.MAIN));
                GroupDatabase.countNewGroups();
            } catch (Exception exception) {
            } finally {
                int j = ContactDao.countFriends(DatabaseManager.getReadable(DbType.MAIN));
                owner.handler.post(new FriendListCountUpdateRunnable(this, j));
            }
        }

        if (refreshBadge) {
            // Independent of clearCache; with both flags set, two runnables are posted in this
            // order.
            int i = ContactDao.countRecommended(DatabaseManager.getReadable(DbType.MAIN));
            owner.handler.post(new FriendListBadgeUpdateRunnable(this, i));
        }
    }
}
