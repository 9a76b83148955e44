package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

/**
 * The search button of AddFriendByUserIdActivity: searches the id in the box.
 */
final class SearchBoxProvider implements View.OnClickListener {

    final AddFriendByUserIdActivity activity;

    SearchBoxProvider(final AddFriendByUserIdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        activity.startSearch();
    }
}
