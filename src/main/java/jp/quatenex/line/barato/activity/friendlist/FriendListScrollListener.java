/*
 * Keeps the adapter's scroll state current, hides search when the user starts a touch scroll, and
 * shows or hides the notice layer by the direction the gesture listener recorded.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.widget.AbsListView;

final class FriendListScrollListener implements AbsListView.OnScrollListener {
    final FriendListFriendView friendView;

    FriendListScrollListener(FriendListFriendView view) {
        this.friendView = view;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        friendView.adapter.scrollState = scrollState;
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                friendView.hideSearch();
                break;
        }
    }

    @Override
    public final void onScroll(AbsListView view, int start, int end, int offset) {
        if (friendView.layerEventView != null && friendView.gestureEnabled && friendView.adapter != null) {
            // Only while the stored state is nonzero: an offset of 8 hides the layer, -8 shows it,
            // and anything from -5 to 5 leaves it as it is.
            if (friendView.adapter.scrollState != 0) {
                if (friendView.offset > 5.0F) {
                    friendView.layerEventView.animateVisibility(false);
                } else if (friendView.offset < -5.0F) {
                    friendView.layerEventView.animateVisibility(true);
                }
            }
        }
    }
}
