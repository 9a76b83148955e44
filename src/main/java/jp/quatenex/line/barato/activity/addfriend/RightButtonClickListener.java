package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

/**
 * The header's sync button of the SNS friend list: fetches the platform's friends again.
 */
final class RightButtonClickListener implements View.OnClickListener {

    final SnsFriendsListActivity owner;

    RightButtonClickListener(SnsFriendsListActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.fetchSnsFriends(owner.snsType);
    }
}
