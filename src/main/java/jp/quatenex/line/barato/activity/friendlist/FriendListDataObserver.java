package jp.quatenex.line.barato.activity.friendlist;

import android.database.DataSetObserver;
import android.view.View;

final class FriendListDataObserver extends DataSetObserver {
    final FriendListFriendView friendView;

    /**
     * Every data change updates the empty state. While the progress bar field is set, the bar is
     * also hidden, removed and dropped before pending updates are flushed, so the flush's own change ends here.
     */
    @Override
    public final void onChanged() {
        friendView.updateEmptyState();
        if (friendView.progressBar != null) {
            friendView.progressBar.setVisibility(View.GONE);
            friendView.removeView(friendView.progressBar);
            FriendListFriendView.clearProgressBar(friendView);
            friendView.flushPendingUpdate();
        }
    }

    FriendListDataObserver(FriendListFriendView view) {
        this.friendView = view;
    }
}
