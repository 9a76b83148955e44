package jp.quatenex.grouphome.android.view.post;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;

/** A post's grid or row of photos, videos or stickers: their images and taps. */
public interface PostMultiImageListener {

    void bindPhoto(String url, ImageView view);

    void bindSticker(StickerModel sticker, StickerView view, String key);

    void onPhotoClick(View view, Post post, DownloadMedia photo, int index);

    void onClickSticker(View view, Post post, StickerModel sticker);

    /** True when the long press was used; thread is null for a post's own sticker. */
    boolean onStickerLongClick(View view, Post post, StickerModel sticker, ThreadInfo thread);

    void onMultiImageClick(Post post);

    boolean onMultiImageLongClick(View view, Post post);
}
