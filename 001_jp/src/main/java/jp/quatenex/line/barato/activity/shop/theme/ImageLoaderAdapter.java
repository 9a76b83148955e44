package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.toybox.drawablefactory.DecodeOptions;

import unnamed.DownloadProgressListener;
import unnamed.ImageRequest;
import unnamed.ImageRequestFactory;
import unnamed.ImageRequestManager;

/**
 * Builds image requests that report download progress for the image viewer.
 */
final class ImageLoaderAdapter implements ImageRequestFactory {
    final ShopThemeImageViewerActivity activity;

    ImageLoaderAdapter(ShopThemeImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final ImageRequest createRequest(ImageRequestManager manager, String url, Object key, DecodeOptions callback) {
        // key must be a DownloadProgressListener, or this cast throws. Progress for the request is
        // sent to it.
        return manager.createProgressRequest(url, callback, (DownloadProgressListener) key);
    }
}
