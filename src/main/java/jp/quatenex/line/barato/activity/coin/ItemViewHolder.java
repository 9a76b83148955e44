/*
 * Caches an item row's title, detail and button views for ItemListAdapter's recycled rows.
 */
package jp.quatenex.line.barato.activity.coin;

import android.widget.Button;
import android.widget.TextView;

public final class ItemViewHolder {
    TextView detailView;
    Button actionButton;
    TextView titleView;
}
