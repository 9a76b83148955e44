package jp.quatenex.line.barato.activity.chathistory;

import android.widget.AbsListView;

/**
 * Scrolling the message list by hand closes the input panels; reaching the top loads the older
 * messages before the first one shown.
 */
final class ListScrollListener implements AbsListView.OnScrollListener {

    final ChatHistoryActivity activity;

    ListScrollListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // The rows read this through their page (ScrollState) to hold back sticker animation.
        activity.unreadCounter.touchState = scrollState;
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            activity.hideInputPanels();
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ScrollState state = activity.unreadCounter;
        state.timestamp = System.currentTimeMillis();
        // Positive while moving toward the top: from 12 to 9 gives 3.
        if (state.startOffset != firstVisibleItem) {
            state.direction = state.startOffset - firstVisibleItem;
            state.startOffset = firstVisibleItem;
        }
    }
}
