/*
 * Switches the pager to the friend page with animation and marks that tab selected; the page index
 * comes from PageType.FRIEND.getCode().
 */
package jp.quatenex.line.barato.activity.selectchat;

import android.view.View;

final class FriendTabClickListener implements View.OnClickListener {

    final SelectChatInnerActivity activity;

    FriendTabClickListener(SelectChatInnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pager.setCurrentItem(PageType.FRIEND.getCode(), true);
        activity.updateTabSelection(PageType.FRIEND);
    }
}
