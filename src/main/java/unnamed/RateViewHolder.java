/*
 * Caches the row layout, the rate name and the price text of one rate row for RateListAdapter;
 * unlike the other holders, it keeps no adapter reference.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RateViewHolder {
    TextView nameText, rateText;
    LinearLayout layout;

    public RateViewHolder(View view) {
        layout = (LinearLayout) view.findViewById(ViewIds.price_table_rate_layout);
        nameText = (TextView) view.findViewById(ViewIds.price_table_rate_name_text);
        rateText = (TextView) view.findViewById(ViewIds.price_table_rate_text);
    }
}
