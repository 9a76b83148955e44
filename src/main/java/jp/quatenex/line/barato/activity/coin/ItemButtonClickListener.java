/*
 * Forwards a click on a row's action button to the owning ListView as an item click, so the list's
 * item-click listener also handles button taps.
 */
package jp.quatenex.line.barato.activity.coin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import jp.quatenex.line.barato.R;

final class ItemButtonClickListener implements View.OnClickListener {
    final ItemListAdapter adapter;
    final ViewGroup parent;
    /**
     * Row position captured when getView bound the row; performItemClick passes it with
     * R.id.action as the id argument.
     */
    final int position;

    ItemButtonClickListener(final ItemListAdapter adapter,
            final ViewGroup parent, final int position) {
        this.adapter = adapter;
        // Must be a ListView, or the cast in onClick throws ClassCastException when the button is
        // tapped.
        this.parent = parent;
        this.position = position;
    }
    @SuppressWarnings("synthetic-access")
    @Override
    public final void onClick(final View v) {
        ((ListView) this.parent).performItemClick(v, this.position, R.id.action);
    }
}
