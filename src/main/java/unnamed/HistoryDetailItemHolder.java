/*
 * Holds the time text, duration image and duration text of one call row. They are looked up once
 * when HistoryDetailAdapter inflates the row and are reused through the view tag for recycled
 * views.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class HistoryDetailItemHolder {
    final HistoryDetailAdapter adapter;
    public ImageView durationImage;
    public TextView timeText, durationText;

    public HistoryDetailItemHolder(HistoryDetailAdapter parent, View view) {
        adapter = parent;
        timeText = (TextView) view.findViewById(ViewIds.history_detail_list_time_text);
        durationImage = (ImageView) view.findViewById(ViewIds.history_detail_list_duration_image);
        durationText = (TextView) view.findViewById(ViewIds.history_detail_list_duration_text);
    }
}
