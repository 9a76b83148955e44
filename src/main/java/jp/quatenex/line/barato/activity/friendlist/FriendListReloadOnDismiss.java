/*
 * Profile dialog callback that reloads the friend list with reloadFriends(true, false) when the
 * dialog reports it was dismissed.
 */
package jp.quatenex.line.barato.activity.friendlist;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;

final class FriendListReloadOnDismiss extends ProfileDialogCallback {
    final FriendListFragment controller;

    FriendListReloadOnDismiss(FriendListFragment fragment) {
        this.controller = fragment;
    }

    @Override
    protected final void onDismissed() {
        controller.reloadFriends(true, false);
    }
}
