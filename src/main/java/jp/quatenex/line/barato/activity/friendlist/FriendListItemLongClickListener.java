/*
 * Handles a long press on a friend row view: it opens the group menu for a non-favorite friend and
 * the free-call menu for other plain rows, and declines for the own profile and for special rows.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.view.View;
import android.widget.AdapterView;

final class FriendListItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final FriendListFriendView friendView;

    FriendListItemLongClickListener(FriendListFriendView view) {
        this.friendView = view;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        if (friendView.friendItemClickListener != null
                && friendView.adapter != null
                && position < friendView.adapter.getCount() + friendView.listView.getHeaderViewsCount()
                && FriendListRowType.fromView(view) == FriendListRowType.FriendListRowView) {

            FriendListRow row = friendView.adapter.getRowAt(position - friendView.listView.getHeaderViewsCount());
            if (row != null && !row.isSeparator() && !row.isRecommended() && !row.isCallable()
                    && !row.isOfficialAccounts() && !row.isPaidCall()) {

                if (row.isFriend() && !row.isFavorite()) {
                    friendView.friendItemClickListener.showGroupMenu(row.getMid());
                } else if (!row.isMyProfile()) {
                    friendView.friendItemClickListener.showFreeCallMenu(row.getMid());
                } else {
                    // Returning false leaves the long press unconsumed; every handled case returns
                    // true.
                    return false;
                }
                return true;
            }
        }
        return false;
    }
}
