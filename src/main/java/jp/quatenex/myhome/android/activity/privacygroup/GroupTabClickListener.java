/*
 * Handles a tap on the group tab: it pages the ViewPager to the group page with animation,
 * refreshes the group list when the pager adapter exists, and marks the group tab selected.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.View;

import jp.quatenex.myhome.android.activity.privacygroup.controller.ViewType;

final class GroupTabClickListener implements View.OnClickListener
{

    final SelectPrivacyGroupMemberActivity activity;

    GroupTabClickListener(SelectPrivacyGroupMemberActivity selectprivacygroupmemberactivity)
    {
        activity = selectprivacygroupmemberactivity;
    }

    public final void onClick(View v)
    {
        activity.viewPager.setCurrentItem(ViewType.GROUP.code, true);
        // adapter stays null until showMembers builds it, so an early tap only changes page and
        // tab state.
        if (activity.adapter != null)
            activity.adapter.groupView.refresh();
        activity.selectTab(ViewType.GROUP);
    }
}
