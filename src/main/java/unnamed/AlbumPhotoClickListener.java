/*
 * Handles a tap on one album grid thumbnail, sending it either to image selection or to opening
 * the photo at its item index.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import jp.quatenex.linealbum.android.activity.gallery.AlbumSavePhotoActivity;

final class AlbumPhotoClickListener implements View.OnClickListener {
    final AlbumPhotoGridAdapter adapter;
    final RelativeLayout layout;
    final int position;

    AlbumPhotoClickListener(AlbumPhotoGridAdapter adapter, RelativeLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
    }

    public final void onClick(View paramView) {
        // bindRowViews tags each bound thumbnail with its item index; a view without a tag is
        // ignored.
        if (paramView.getTag() == null)
            return;
        if (System.currentTimeMillis() - adapter.lastClickTime < 800L) {
            ((AlbumSavePhotoActivity)adapter.activity).onClickSelectImage(layout);
        } else {
            // shouldNotify works as a one-shot gate: after one onClickPhoto call, later slow taps
            // do nothing until enableSelectNotification sets it back to true.
            if (adapter.shouldNotify)
                ((AlbumSavePhotoActivity)adapter.activity).onClickPhoto(position);
            adapter.shouldNotify = false;
        }
    }
}
