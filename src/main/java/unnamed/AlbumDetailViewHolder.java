/*
 * Looks up the views of one album_detail_item cell once by id, so AlbumDetailAdapter.bindRow can
 * change visibility and listeners without repeated lookups. The adapter keeps one holder per
 * column in the array it stores as a row's tag.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import android.support.v7.widget.RecyclerView;
import jp.quatenex.toybox.drawablefactory.DImageView;

public final class AlbumDetailViewHolder extends RecyclerView.ViewHolder
{
    final AlbumDetailAdapter adapter;
    View checkOverlay;
    RelativeLayout numberContainer;
    DImageView thumbnail;
    LinearLayout uploadingContainer;
    View uploadCancelView;
    View uploadRetryView;
    View uploadProgressView;
    View videoIcon;
    View uploadIndicator;

    /**
     * Every lookup goes through itemView, which super(view) sets, so the super call must come
     * first; an id missing from the layout leaves that field null.
     */
    public AlbumDetailViewHolder(final AlbumDetailAdapter adapter, final View view) {
        super(view);
        this.checkOverlay = this.itemView.findViewById(R.id.album_detail_item_overlay);
        this.numberContainer = (RelativeLayout)this.itemView.findViewById(R.id.image_number_layout);
        this.thumbnail = (DImageView)this.itemView.findViewById(R.id.grid_item_thumbnail);
        this.uploadingContainer = (LinearLayout)this.itemView.findViewById(R.id.album_detail_item_upload);
        this.uploadCancelView = this.itemView.findViewById(R.id.album_detail_item_upload_cancel);
        this.uploadRetryView = this.itemView.findViewById(R.id.album_detail_item_upload_retry);
        this.uploadProgressView = this.itemView.findViewById(R.id.album_detail_item_upload_progress);
        this.videoIcon = this.itemView.findViewById(R.id.album_list_video_icon);
        this.uploadIndicator = this.itemView.findViewById(R.id.xmark);
        this.adapter = adapter;
    }
}
