package jp.quatenex.line.barato.activity.group;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;

/**
 * A member's profile on a group's member list: another user's profile opens from it, and after an
 * action on the member the list is read again.
 */
final class MemberProfileCallback extends ProfileDialogCallback {

    final GroupMembersActivity activity;

    MemberProfileCallback(GroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onMemberAction(ProfileDialog dialog, String userMid) {
        GroupMembersActivity.showProfileDialog(activity, userMid);
    }

    @Override
    protected final void onUserAction(ProfileDialog dialog, String mid) {
        dialog.dismiss();
        activity.refreshSearch();
    }
}
