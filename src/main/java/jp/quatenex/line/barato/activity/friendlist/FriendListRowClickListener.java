/*
 * A click on a view tagged with FriendListRowTag clears the adapter's selection and notifies it so
 * rows redraw; clicks on other views are ignored.
 */
package jp.quatenex.line.barato.activity.friendlist;

import android.view.View;

final class FriendListRowClickListener implements View.OnClickListener {
    final FriendListAdapter adapter;

    FriendListRowClickListener(FriendListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (view.getTag() instanceof FriendListRowTag) {
            adapter.selection.clearSelection();
            adapter.notifyDataSetChanged();
        }
    }
}
