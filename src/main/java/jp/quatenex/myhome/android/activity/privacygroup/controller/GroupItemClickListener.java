/*
 * Toggles a whole friend group in the member picker when its row is tapped. The row's mid serves
 * as the group key: the group's cached member list comes from GroupSelectionPanel's static
 * selection controller, and selection state is the key set of the panel's selected-group map.
 * Adding a group is refused with the limit dialog when the union of current members and the
 * group's members would exceed 1000; removing is never blocked.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.view.View;
import android.widget.AdapterView;

import java.util.Set;

import jp.quatenex.grouphome.android.view.ThumbnailItem;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberRowView;
import jp.quatenex.myhome.android.activity.privacygroup.GroupSelectionPanel;
import jp.quatenex.myhome.android.activity.privacygroup.SelectPrivacyGroupMemberActivity;

final class GroupItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final PrivacyGroupPagerAdapter pagerAdapter;

    GroupItemClickListener(PrivacyGroupPagerAdapter pagerAdapter1)
    {
        pagerAdapter = pagerAdapter1;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if (view instanceof ChooseMemberRowView)
        {
            ChooseMemberRowView memberView = (ChooseMemberRowView)view;
            // Looked up before the limit check because both the check and the toggle need the
            // group's members.
            CachedList group = GroupSelectionPanel.selectionController.getCachedList(memberView.getMid());
            Set groupIds = pagerAdapter.groupView.getSelectedGroups().keySet();
            boolean isSelected = groupIds.contains(memberView.getMid());

            // no more than 1000 members
            if(!isSelected && pagerAdapter.countMembers(group.members) > 1000)
            {
                // show warning
                PrivacyGroupHelper.showMemberLimitDialog(pagerAdapter.context);
            }
            else
            {
                pagerAdapter.groupView.toggleGroup(group);

                ThumbnailItem item = new ThumbnailItem(ViewType.GROUP, memberView.getMid(), memberView.getName(), memberView.pictureStatus, memberView.picturePath);

                ((SelectPrivacyGroupMemberActivity)pagerAdapter.context)
                        .updateThumbnailList(item, !isSelected, pagerAdapter.countMembersInString(""));
            }
        }
    }
}
