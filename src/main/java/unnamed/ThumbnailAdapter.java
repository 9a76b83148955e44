package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;

import jp.quatenex.gallery.android.activity.FolderActivity;
import jp.quatenex.gallery.android.media.MediaCursors;
import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.media.MediaSet;
import jp.quatenex.line.barato.R;

/**
 * The cells of a gallery folder: the thumbnail opens the picture, the check area (tagged with the
 * item) picks it.
 */
public final class ThumbnailAdapter extends CursorAdapter {

    final FolderActivity activity;
    final long bucketId;
    private final int cellSize;

    public ThumbnailAdapter(FolderActivity activity, Cursor cursor, int orientation, long bucketId) {
        super(activity, cursor, false);
        this.activity = activity;
        this.bucketId = bucketId;
        int columns = orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? 5 : 3;
        cellSize = activity.getResources().getDisplayMetrics().widthPixels / columns;
    }

    public void updateCursor(Cursor cursor) {
        changeCursor(cursor);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View cell = LayoutInflater.from(context).inflate(R.layout.gallery_list_item_image, parent, false);
        cell.setLayoutParams(new android.widget.AbsListView.LayoutParams(cellSize, cellSize));
        return cell;
    }

    @Override
    public void bindView(View cell, Context context, Cursor cursor) {
        MediaItem item = MediaCursors.toItem(cursor, activity.mediaType);
        MediaSet selected = (MediaSet) activity.locator.get("selectedItems", MediaSet.class);
        item.selected = selected.contains(item);
        View checkLayout = cell.findViewById(R.id.image_select_layout);
        checkLayout.setTag(item);
        cell.findViewById(R.id.image_select).setSelected(item.selected);
        ImageView thumbnail = (ImageView) cell.findViewById(R.id.grid_item_thumbnail);
        MediaCursors.showThumbnail(thumbnail, item);
        final int position = cursor.getPosition();
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openDetail(position);
            }
        });
    }
}
