package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * A tap on a sound sticker package's thumbnail plays its sound, unless it is already playing.
 */
final class ThumbnailClickListener implements View.OnClickListener {
    final StickerImageLoadListener listener;

    ThumbnailClickListener(StickerImageLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        if (!listener.activity.thumbnailView.isAnimating()) {
            listener.activity.thumbnailView.play("thumbnail_sound", null);
        }
    }
}
