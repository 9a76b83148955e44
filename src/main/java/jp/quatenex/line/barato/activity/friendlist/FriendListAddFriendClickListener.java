/*
 * Opens the add-friend screen on any click, starting AddfriendActivity from the friend view's own
 * context; the clicked view argument is not used.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;

final class FriendListAddFriendClickListener implements View.OnClickListener {
    final FriendListFriendView friendView;

    FriendListAddFriendClickListener(FriendListFriendView view) {
        this.friendView = view;
    }

    @Override
    public final void onClick(View v) {
        Context context = friendView.getContext();
        context.startActivity(new Intent(context, AddfriendActivity.class));
    }
}
