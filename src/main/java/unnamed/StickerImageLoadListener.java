/*
 * Loads images requested by the input box into the given view as thumbnails through
 * MyHomeImageLoader; the held CommentInputView is not used.
 */
package unnamed;

import android.widget.ImageView;

import jp.quatenex.line.barato.customview.ImageRequestListener;

final class StickerImageLoadListener implements ImageRequestListener {
    final CommentInputView commentView;
    StickerImageLoadListener(CommentInputView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void requestImage(ImageView view, String url) {
        MyHomeImageLoader.loadThumbnail(view, url);
    }
}
