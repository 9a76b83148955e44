/*
 * Switches the pager to the group page with animation and marks the group tab selected; the index
 * comes from PageType.GROUP.getCode().
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.view.View;

final class GroupTabClickListener implements android.view.View.OnClickListener {

    final SelectChatInnerActivity activity;

    GroupTabClickListener(SelectChatInnerActivity selectchatinneractivity) {
        activity = selectchatinneractivity;
    }

    @Override
    public final void onClick(View view) {
        activity.pager.setCurrentItem(PageType.GROUP.getCode(), true);
        activity.updateTabSelection(PageType.GROUP);
    }
}
