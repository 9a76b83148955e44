package jp.quatenex.line.barato.activity.group;

import android.view.View;

/**
 * The invite button at the bottom of the invite screen invites the chosen members.
 */
final class BottomButtonClickListener implements View.OnClickListener {

    final GroupInviteMemberActivity activity;

    BottomButtonClickListener(GroupInviteMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.updateEmptyView();
    }
}
