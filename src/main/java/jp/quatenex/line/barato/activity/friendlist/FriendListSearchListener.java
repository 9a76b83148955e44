/*
 * Starts a search with the trimmed text and scrolls the list back to the top, but only while the
 * adapter isn't in search mode; null text passes through as null, and "  bob " becomes "bob".
 */
package jp.quatenex.line.barato.activity.friendlist;

import jp.quatenex.line.barato.customview.OnSearchListener;

final class FriendListSearchListener implements OnSearchListener {
    final FriendListFriendView friendView;

    FriendListSearchListener(FriendListFriendView view) {
        this.friendView = view;
    }

    @Override
    public final void onSearchTextChanged(String text) {
        FriendListFriendView view = this.friendView;
        if (!view.adapter.isSearchMode()) {
            String trimmed;
            if (text == null) {
                trimmed = null;
            } else {
                trimmed = text.trim();
            }
            view.adapter.startSearch(trimmed);
            view.listView.setSelectionFromTop(0, 0);
        }
    }
}
