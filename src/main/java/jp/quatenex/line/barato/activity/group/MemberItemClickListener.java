package jp.quatenex.line.barato.activity.group;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a member of a group's member list opens the member's profile.
 */
final class MemberItemClickListener implements AdapterView.OnItemClickListener {

    private final GroupEditMemberActivity editActivity;
    private final GroupMembersActivity membersActivity;

    MemberItemClickListener(GroupEditMemberActivity activity) {
        this.editActivity = activity;
        this.membersActivity = null;
    }

    MemberItemClickListener(GroupMembersActivity activity) {
        this.editActivity = null;
        this.membersActivity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof String)) {
            return;
        }
        if (editActivity != null) {
            GroupEditMemberActivity.showMemberProfileDialog(editActivity, (String) item);
        } else {
            GroupMembersActivity.showMemberProfileDialog(membersActivity, (String) item);
        }
    }
}
