/*
 * Lists the members of the group being built in CreatePrivacyGroupActivity. Each row is bound with
 * the controller's friend row provider and gets a delete button. Deleting goes through
 * removeMember, which flags the activity's member list as changed, removes the buddy, notifies the
 * activity and redraws. Only members feeds the rows; the adapter's own methods never read
 * selectedMembers or originalMembers.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.activity.group.GroupMemberRowNonThemeView;
import jp.quatenex.myhome.android.activity.privacygroup.CreatePrivacyGroupActivity;

import unnamed.Buddy;

public final class MemberListAdapter extends BaseAdapter
{

    CreatePrivacyGroupActivity activity;
    public List selectedMembers;

    public MemberListAdapter(CreatePrivacyGroupActivity createprivacygroupactivity)
    {
        selectedMembers = new ArrayList();
        members = new ArrayList();
        activity = createprivacygroupactivity;
    }

    @Override
    public final int getCount()
    {
        return members.size();
    }

    @Override
    public final Object getItem(int i)
    {
        return getMember(i);
    }

    private Buddy getMember(int i)
    {
        return (Buddy)members.get(i);
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        GroupMemberRowNonThemeView groupmemberrowtheme;
        // A recycled row is reused as it is; only a newly created row gets its content description
        // updated.
        if (view == null) {
            GroupMemberRowNonThemeView groupmemberrownontheme = new GroupMemberRowNonThemeView(activity);
            groupmemberrownontheme.updateContentDescription();
            groupmemberrowtheme = groupmemberrownontheme;
        } else {
            groupmemberrowtheme = (GroupMemberRowNonThemeView)view;
        }
        Buddy buddy = getMember(i);
        groupmemberrowtheme.bind(buddy, CreatePrivacyGroupController.friendRowProvider);
        // A fresh listener is made on each bind, so the button removes the buddy this row
        // currently shows.
        groupmemberrowtheme.setRightButtonClickListener(new DeleteMemberClickListener(this, buddy));
        return groupmemberrowtheme;
    }

    final void removeMember(Buddy buddy)
    {
        activity.memberListChanged = true;
        // List.remove drops the first member equal to buddy. If none matches, the changed flag is
        // still set and the activity is still notified.
        members.remove(buddy);
        activity.onMembersChanged();
        MemberListAdapter.this.notifyDataSetChanged();
    }

    public List members;
    /** The members the edited group had when it was loaded. */
    public List originalMembers = new ArrayList();
}
