/*
 * Forwards a click on its view to the create-group activity's onAddFriendClick, passing the
 * clicked view through unchanged.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

final class AddFriendClickListener implements View.OnClickListener {
    final CreatePrivacyGroupActivity activity;
    AddFriendClickListener(CreatePrivacyGroupActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        activity.onAddFriendClick(view);
    }
}
