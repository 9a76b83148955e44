package jp.quatenex.gallery.android.view;

import android.view.View;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.R;
import jp.quatenex.toybox.drawablefactory.DImageView;

/**
 * The views of one cell of a photo grid (an album's photos, or those picked for a new album): the
 * thumbnail, its check box area, the video mark, overlay and badge over it, and the blank shown
 * past the last item.
 */
public final class AlbumPhotoViewHolder {

    public final RelativeLayout rootLayout;

    public AlbumPhotoViewHolder(RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    public DImageView getThumbnailView() {
        return (DImageView) rootLayout.findViewById(R.id.album_entry_thumbnail_image);
    }

    public RelativeLayout getCheckLayout() {
        return (RelativeLayout) rootLayout.findViewById(R.id.album_entry_thumbnail_frame_layout);
    }

    public View getCheckView() {
        return rootLayout.findViewById(R.id.image_select);
    }

    public View getTypeIcon() {
        return rootLayout.findViewById(R.id.album_entry_thumbnail_type);
    }

    public View getOverlayView() {
        return rootLayout.findViewById(R.id.album_entry_thumbnail_overlay);
    }

    public View getBadgeView() {
        return rootLayout.findViewById(R.id.album_entry_thumbnail_badge);
    }

    public View getEmptyView() {
        return rootLayout.findViewById(R.id.album_entry_thumbnail_empty);
    }
}
