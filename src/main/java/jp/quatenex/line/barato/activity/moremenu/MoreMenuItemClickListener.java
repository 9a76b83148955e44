/*
 * Click handler that getView attaches to each real cell. It forwards the cell's position and id to
 * the adapter's itemClickListener, which is read at click time, so a listener set after binding
 * still receives the clicks.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.view.View;

final class MoreMenuItemClickListener implements View.OnClickListener {
    final MoreMenuAdapter adapter;
    final int position;

    MoreMenuItemClickListener(MoreMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
        }
    }
}
