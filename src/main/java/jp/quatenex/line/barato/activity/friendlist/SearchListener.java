package jp.quatenex.line.barato.activity.friendlist;

import jp.quatenex.line.barato.customview.OnSearchListener;

/**
 * The search box of the official account list: lists the accounts whose name holds the text.
 */
final class SearchListener implements OnSearchListener {

    final FriendBuddyListActivity activity;

    SearchListener(FriendBuddyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearchTextChanged(String text) {
        if (activity.buddyAdapter != null) {
            activity.buddyAdapter.setFilter(text == null ? null : text.trim());
            activity.loadFriendsInBackground();
        }
    }
}
