package jp.quatenex.line.barato.activity.group;

import jp.quatenex.grouphome.android.view.member.MemberCategoryListener;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberActivity;
import jp.quatenex.line.barato.activity.profiledialog.ProfileDialog;

import unnamed.HomeRecord;

/**
 * The member panel of the group form: the add cell, the header's search and edit open the member
 * chooser (request 1), a member's cell shows their profile, and its remove mark asks to remove
 * them.
 */
final class MemberPanelCallback implements MemberCategoryListener {

    /** The request code the form reads the chosen members under. */
    static final int REQUEST_MEMBERS = 1;

    final GroupFormActivity activity;

    MemberPanelCallback(GroupFormActivity activity) {
        this.activity = activity;
    }

    private void chooseMembers() {
        activity.startActivityForResult(ChooseMemberActivity.createGroupIntent(activity,
                activity.originalFriendMids, activity.contactsById.keySet()), REQUEST_MEMBERS);
    }

    @Override
    public final void onPendingClick() {
        chooseMembers();
    }

    @Override
    public final void onSearchClick() {
        chooseMembers();
    }

    @Override
    public final void onEditClick() {
        chooseMembers();
    }

    @Override
    public final void onProfileClick(HomeRecord member) {
        if (member != null) {
            ProfileDialog.newFriendDialog(activity, member.homeId).show();
        }
    }

    @Override
    public final void onRemoveClick(HomeRecord member) {
        if (member != null) {
            activity.confirmRemoveMember(member.homeId);
        }
    }
}
