/*
 * Holds the two alternative header layouts and the title text of one group row. They are found
 * once when HistoryDetailAdapter inflates the row and are reused through the view tag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class HistoryDetailGroupHolder {
    final HistoryDetailAdapter adapter;
    public View firstLayout, otherLayout;
    public TextView titleText;

    public HistoryDetailGroupHolder(HistoryDetailAdapter parent, View view) {
        adapter = parent;
        firstLayout = view.findViewById(ViewIds.history_detail_list_group_first_layout);
        otherLayout = view.findViewById(ViewIds.history_detail_list_group_other_layout);
        titleText = (TextView) view.findViewById(ViewIds.history_detail_list_title_text);
    }
}
