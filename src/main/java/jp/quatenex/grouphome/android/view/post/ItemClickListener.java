package jp.quatenex.grouphome.android.view.post;

import android.view.View;
import android.widget.AdapterView;

import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.DownloadMedia;

/**
 * A tap on one item of the row: a photo or video goes to onPhotoClick, a sticker to onClickSticker.
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    final PostMultiImageHorizontalView view;

    ItemClickListener(PostMultiImageHorizontalView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(AdapterView parent, View itemView, int position, long id) {
        if (view.listener == null || view.displayType == null) {
            return;
        }
        switch (view.displayType) {
            case TYPE_PHOTO_AND_VIDEO:
                view.listener.onAttachmentClick(itemView, view.post, (DownloadMedia) view.items.get(position), position);
                break;
            case TYPE_STICKER:
                view.listener.onClickSticker(itemView, view.post, (StickerModel) view.post.content.stickers.get(position));
                break;
        }
    }
}
