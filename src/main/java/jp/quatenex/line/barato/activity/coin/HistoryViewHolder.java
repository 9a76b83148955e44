/*
 * Caches one history row's child views, so HistoryAdapter skips findViewById when a row is
 * recycled.
 */
package jp.quatenex.line.barato.activity.coin;

import android.widget.ImageView;
import android.widget.TextView;

final class HistoryViewHolder {
    TextView detailView;
    TextView priceView;
    TextView titleView;
    ImageView iconView;
}
