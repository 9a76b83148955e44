package jp.quatenex.line.barato.activity.group;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.InvitationCallback;

/**
 * The group's invitation ticket arrived for a share button of the invite screen: the invitation is
 * shared the way the button asked; without a ticket the error is shown.
 */
final class GroupInviteCallback implements InvitationCallback {

    final GroupInviteMemberActivity activity;
    final int shareType;

    GroupInviteCallback(GroupInviteMemberActivity activity, int shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public final void onSuccess(String ticket) {
        if (!activity.isFinishing()) {
            activity.helper.hideProgress();
            activity.shareInvite(shareType, ticket);
        }
    }

    @Override
    public final void onError(Exception error) {
        if (!activity.isFinishing()) {
            activity.helper.hideProgress();
            ErrorDialogs.showErrorDialog(activity, error, null);
        }
    }
}
