/*
 * Routes a tap on a new-album thumbnail: within 800 ms of the adapter's lastClickTime it calls
 * onClickSelectImage with the cell's check layout, otherwise openPhotoDetail for this item index,
 * with no one-shot gate.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

final class MakeAlbumItemClickListener implements View.OnClickListener {
    final MakeAlbumAdapter adapter;
    final RelativeLayout layout;
    final int position;

    MakeAlbumItemClickListener(MakeAlbumAdapter adapter, RelativeLayout layout, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.position = position;
    }

    public final void onClick(View view) {
        if (System.currentTimeMillis() - adapter.lastClickTime < 800L) {
            adapter.activity.onClickSelectImage(layout);
        } else
            adapter.activity.openPhotoDetail(view, position);
    }
}
