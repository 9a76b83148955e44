/*
 * Fetches notice events for the friends list screen and posts a FriendListLayerUpdater with them
 * to the friend view's handler, where they are applied; a null or throwing notice config ends the
 * run without posting.
 */
package jp.quatenex.line.barato.activity.friendlist;

import java.util.List;

import unnamed.NoticeConfig;
import unnamed.NoticeService;

final class FriendListLayerTask implements Runnable {
    final FriendListFriendView friendView;

    FriendListLayerTask(FriendListFriendView view) {
        this.friendView = view;
    }

    @Override
    public final void run() {
        try {
            if (NoticeConfig.getConfig() == null) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        List events = NoticeService.getEvents("FriendsListView");
        this.friendView.handler.post(new FriendListLayerUpdater(this, events));
    }
}
