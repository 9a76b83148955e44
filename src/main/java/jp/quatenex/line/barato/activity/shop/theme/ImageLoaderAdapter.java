package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.toybox.drawablefactory.DecodeOptions;

import unnamed.ProgressListener;
import unnamed.DrawableLoadTask;
import unnamed.RequestCreator;
import unnamed.DrawableRequestFactory;

/**
 * Builds image requests that report download progress for the image viewer.
 */
final class ImageLoaderAdapter implements RequestCreator {
    final ShopThemeImageViewerActivity activity;

    ImageLoaderAdapter(ShopThemeImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final DrawableLoadTask createRequest(DrawableRequestFactory manager, String url, Object key, DecodeOptions callback) {
        // key must be a ProgressListener, or this cast throws. Progress for the request is
        // sent to it.
        return manager.newDefaultRequest(url, callback, (ProgressListener) key);
    }
}
