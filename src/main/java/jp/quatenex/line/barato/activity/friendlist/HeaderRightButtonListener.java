package jp.quatenex.line.barato.activity.friendlist;

import android.view.View;

import jp.quatenex.line.barato.R;

/**
 * The header's right button of the official account list shows the search box, or hides it when
 * it is shown; the button's description says which.
 */
final class HeaderRightButtonListener implements View.OnClickListener {
    final FriendBuddyListActivity activity;

    HeaderRightButtonListener(FriendBuddyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        View searchBox = activity.findViewById(R.id.search_box);
        if (searchBox == null) {
            return;
        }
        boolean searching = searchBox.getVisibility() != View.VISIBLE;
        searchBox.setVisibility(searching ? View.VISIBLE : View.GONE);
        if (searching) {
            searchBox.requestFocus();
        }
        FriendBuddyListActivity.updateRightButtonDescription(activity, searching);
    }
}
