package jp.quatenex.grouphome.android.view.post;

import android.view.View;
import android.widget.ImageView;

import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.myhome.android.model2.DownloadMedia;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;

/** A post's grid or strip of pictures and stickers. */
public interface PostMultiImageListener {
    void loadImage(String url, ImageView view);

    void loadStickerImage(StickerModel sticker, ImageView view, String key);

    void onAttachmentClick(View view, Post post, DownloadMedia photo, int index);

    void onClickSticker(View view, Post post, StickerModel sticker);

    boolean onStickerAction(View view, Post post, StickerModel sticker, ThreadInfo thread);

    void onPostChanged(Post post);

    boolean onPostLongClick(View view, Post post);
}
