package jp.quatenex.line.barato.activity.chatlist;

import android.widget.AbsListView;

/**
 * Scrolling of the chat list: the adapter learns the scroll state (rows bind lighter while
 * flinging), and the event layer hides while the list moves up and shows again when it moves
 * down, by the last drag distance the overlay measured.
 */
final class ChatListScrollListener implements AbsListView.OnScrollListener {

    final ChatListFragment owner;

    ChatListScrollListener(ChatListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (owner.adapter != null) {
            owner.adapter.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (owner.layerEventView != null && owner.scrollOffset != 0.0F) {
            owner.layerEventView.animateVisibility(owner.scrollOffset < 0.0F);
        }
    }
}
