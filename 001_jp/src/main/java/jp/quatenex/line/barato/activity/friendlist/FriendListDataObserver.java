package jp.quatenex.line.barato.activity.friendlist;

import android.database.DataSetObserver;

final class FriendListDataObserver extends DataSetObserver {
    final FriendListFriendView friendView;

    /**
     * Every data change updates the empty state. While the progress bar field is set, the bar is
     * also hidden and removed before pending updates are flushed.
     */
    @Override
    public final void onChanged() {
        friendView.updateEmptyState();
        if (friendView.progressBar != null) {
            friendView.progressBar.setVisibility(8);
            friendView.removeView(friendView.progressBar);
            friendView.flushPendingUpdate();
        }
    }

    FriendListDataObserver(FriendListFriendView view) {
        this.friendView = view;
    }
}
