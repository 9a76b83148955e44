package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class GridItemHolderAlt {
    public ImageView thumbnail;
    public ViewGroup overlayLayout;
    public TextView subLabel;
    public TextView countLabel;
    public TextView dateLabel;
    public TextView label;

    public View selectionView;
    public int position;

    /**
     * Holds the entry's child views so binding skips repeated findViewById lookups. With a null
     * view, every field stays null and position stays 0. Otherwise position is kept as
     * given.
     */
    public GridItemHolderAlt(View paramView, int position) {
        if (paramView != null) {
            label = (TextView) paramView.findViewById(R.id.album_entry_text);
            dateLabel = (TextView) paramView.findViewById(R.id.album_entry_last_modified_datetime);
            subLabel = (TextView) paramView.findViewById(R.id.album_entry_last_modified_sub_text);
            countLabel = (TextView) paramView.findViewById(R.id.album_entry_count_text);
            thumbnail = (ImageView) paramView.findViewById(R.id.album_entry_thumbnail_image);
            overlayLayout = (ViewGroup) paramView.findViewById(R.id.album_entry_thumbnail_overlay);
            selectionView = paramView.findViewById(R.id.album_entry_thumbnail_frame_layout);
            this.position = position;
        }
    }
}
