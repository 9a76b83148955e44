package jp.quatenex.line.barato.activity.group;

import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialogCallback;

/**
 * A member's profile on the member edit screen: another user's profile opens from it, and after
 * an action on the member the list is read again.
 */
final class ProfileCallbackListener extends ProfileDialogCallback {

    final GroupEditMemberActivity activity;

    ProfileCallbackListener(GroupEditMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onMemberAction(ProfileDialog dialog, String userMid) {
        GroupEditMemberActivity.showProfileDialog(activity, userMid);
    }

    @Override
    protected final void onUserAction(ProfileDialog dialog, String mid) {
        dialog.dismiss();
        activity.searchWithCurrentText();
    }
}
