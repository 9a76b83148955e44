package jp.quatenex.line.barato.activity.friendlist;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;

/**
 * An account's profile dialog on the official account list: after an action on the account the
 * dialog closes and the list is read again.
 */
final class ProfileCallback extends ProfileDialogCallback {

    final FriendBuddyListActivity activity;

    ProfileCallback(FriendBuddyListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onUserAction(ProfileDialog dialog, String mid) {
        dialog.dismiss();
        activity.loadFriendsInBackground();
    }

    @Override
    protected final void onDismissed() {
        activity.profileDialog = null;
    }
}
