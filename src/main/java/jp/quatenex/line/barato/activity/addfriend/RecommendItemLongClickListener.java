package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a person in the add-friend list opens their profile popup. Headers and the
 * invite rows have no profile and are not consumed.
 */
final class RecommendItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final AddfriendActivity activity;

    RecommendItemLongClickListener(AddfriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        if (activity.friendAdapter == null) {
            return false;
        }
        RowData row = activity.friendAdapter.findItem(position);
        if (row == null || row.isHeader || row.isInviteSection) {
            return false;
        }
        return activity.showProfileDialog(row.mid);
    }
}
