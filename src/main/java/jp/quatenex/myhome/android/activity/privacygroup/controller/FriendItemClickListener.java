/*
 * Toggles a friend in the member picker when its row is tapped, keeping the count of distinct new
 * members at or below 1000. Adding is checked against the limit with the tapped id counted in,
 * while removing is never blocked. After a toggle the activity's thumbnail strip gets the item,
 * whether it was added, and the new total.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.grouphome.android.view.ThumbnailItem;
import jp.quatenex.line.barato.activity.choosemember.ChooseMemberRowView;
import jp.quatenex.myhome.android.activity.privacygroup.SelectPrivacyGroupMemberActivity;

final class FriendItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final PrivacyGroupPagerAdapter pagerAdapter;

    FriendItemClickListener(PrivacyGroupPagerAdapter pagerAdapter1)
    {
        pagerAdapter = pagerAdapter1;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // Taps on views of any other class are ignored.
        if (view instanceof ChooseMemberRowView)
        {
            ChooseMemberRowView memberView = (ChooseMemberRowView)view;
            // isSelected is read before the toggle, so !isSelected means this tap adds the friend.
            // For example, with 1000 distinct new members selected, adding another id counts 1001
            // and shows the limit dialog instead.
            boolean isSelected = pagerAdapter.friendView.getSelectedIds().contains(memberView.getMid());

            // no more than group limit members
            if(!isSelected && pagerAdapter.countMembersInString(memberView.getMid()) > 1000)
            {
                // show warning
                PrivacyGroupHelper.showMemberLimitDialog(pagerAdapter.context);
            }
            else
            {
                pagerAdapter.friendView.toggleMember(memberView.getMid());

                ThumbnailItem item = new ThumbnailItem(ViewType.FRIEND, memberView.getMid(), memberView.getName(), memberView.pictureStatus, memberView.picturePath);

                ((SelectPrivacyGroupMemberActivity)pagerAdapter.context)
                        .updateThumbnailList(item, !isSelected, pagerAdapter.countMembersInString(""));
            }
        }
    }
}
