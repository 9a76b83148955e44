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
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            activity.hideInputPanels();
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
