/*
 * Routes a tap on the friend list to one FriendListActions call chosen by the tapped row's kind.
 * Nothing happens when no listener or adapter is set, when the position lies past the adapter rows
 * plus list headers, or when the row is missing, is a separator or has no mid.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.view.View;
import android.widget.AdapterView;

import unnamed.ContactListItem;

final class FriendListItemClickListener implements AdapterView.OnItemClickListener {
    final FriendListFriendView friendView;

    FriendListItemClickListener(FriendListFriendView owner) {
        this.friendView = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Positions count header views first: with 2 headers and 10 adapter rows, positions up to
        // 11 pass, and position 5 reads row 3 below.
        if (friendView.friendItemClickListener != null
                && friendView.adapter != null
                && position < friendView.adapter.getCount() + friendView.listView.getHeaderViewsCount()) {

            // The extra-item check looks up the raw list position; an item that has extras is
            // removed from the adapter instead of opening anything.
            ContactListItem item = friendView.adapter.getItemAt(position);
            if (item != null && item.isExtraPresent()) {
                friendView.adapter.removeItem(item);
            } else {
                FriendListRow row = friendView.adapter.getRowAt(position - friendView.listView.getHeaderViewsCount());
                if (row != null && !row.isSeparator()) {
                    String mid = row.getMid();
                    if (mid != null) {
                        // The checks run in this order, so a friend row is never treated as
                        // recommended or callable; a row matching no flag falls back to the detail
                        // dialog.
                        if (row.isFriend()) {
                            if (row.isFavorite()) {
                                friendView.friendItemClickListener.showFriendMenu(mid);
                            } else {
                                friendView.friendItemClickListener.showProfileDialog(mid);
                            }
                        } else if (row.isMyProfile()) {
                            friendView.friendItemClickListener.showMyProfile();
                        } else if (row.isRecommended()) {
                            friendView.friendItemClickListener.showRecommendationDialog(row.getEntry());
                        } else if (row.isCallable()) {
                            friendView.friendItemClickListener.callFriend(mid);
                        } else if (row.isOfficialAccounts()) {
                            friendView.friendItemClickListener.openOfficialAccounts();
                        } else if (row.isPaidCall()) {
                            friendView.friendItemClickListener.openPaidCallList();
                        } else {
                            friendView.friendItemClickListener.showDetailDialog(mid);
                        }
                    }
                }
            }
        }
    }
}
