package jp.quatenex.grouphome.android.view.post;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.myhome.android.model.StickerModel;

/**
 * A long press on one item of the row: a sticker's own menu first, else the row's long press, as
 * in the grid view.
 */
final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final PostMultiImageHorizontalView view;

    ItemLongClickListener(PostMultiImageHorizontalView view) {
        this.view = view;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View itemView, int position, long id) {
        if (view.listener == null || view.displayType == null) {
            return false;
        }
        if (view.displayType == MultiImageDisplayType.TYPE_STICKER) {
            StickerModel sticker = (StickerModel) view.post.content.stickers.get(position);
            if (view.listener.onStickerAction(itemView, view.post, sticker, null)) {
                return true;
            }
        }
        return view.listener.onPostLongClick(itemView, view.post);
    }
}
