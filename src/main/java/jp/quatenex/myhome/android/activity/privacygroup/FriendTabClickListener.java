/*
 * Handles a tap on the friend tab: it pages the ViewPager to the friend page with animation,
 * refreshes the friend list if the pager adapter exists, and marks the friend tab selected.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

import jp.quatenex.myhome.android.activity.privacygroup.controller.ViewType;

final class FriendTabClickListener implements View.OnClickListener
{

    final SelectPrivacyGroupMemberActivity activity;

    FriendTabClickListener(SelectPrivacyGroupMemberActivity selectprivacygroupmemberactivity)
    {
        activity = selectprivacygroupmemberactivity;
    }

    public final void onClick(View v)
    {
        activity.viewPager.setCurrentItem(ViewType.FRIEND.code, true);
        // adapter stays null until showMembers builds it, so an early tap only moves the page and
        // tab state.
        if (activity.adapter != null)
            activity.adapter.friendView.refresh();
        activity.selectTab(ViewType.FRIEND);
    }
}
