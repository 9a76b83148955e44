/*
 * Handles taps in the friend-tab popup menu that setupFriendRightButton builds when the friend
 * count is above zero. Positions follow the order in which the items were added there. Position 0
 * opens EditMemberActivity and reports the tap, and position 1 opens the settings screen.
 */
package jp.quatenex.line.barato.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.line.barato.activity.choosemember.EditMemberActivity;
import jp.quatenex.line.barato.activity.setting.SettingsBaseFragmentActivity;

import unnamed.AnalyticsEvent;
import unnamed.EventReporter;

final class FriendsPopupItemClickListener implements AdapterView.OnItemClickListener {
    final MainHeaderController controller;

    FriendsPopupItemClickListener(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view,
                            final int position, final long id) {
        switch (position) {
            case 0: // 편집하기
                // @formatter:off
                // 친구>Top좌측 편집하기
                controller.context.startActivity(new Intent(controller.context, EditMemberActivity.class));
                EventReporter.
                		newBuilder(AnalyticsEvent.FRIENDS_CLICK_LEFT_TOP_EDIT_IN_FRIENDS).send();
                // @formatter:on
                break;

            case 1:
                // This is the same settings intent, with extra_id 8, that SettingsClickListener
                // and SettingsPopupItemClickListener send.
                controller.context.startActivity(new Intent(controller.context, SettingsBaseFragmentActivity.class).putExtra("extra_id", 8));
                break;
        }
    }
}
