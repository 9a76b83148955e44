/*
 * Callback for a page's cached preview image. Whether the preview loads or fails, it then starts
 * the full-size image with progress reporting and the downloading state.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

final class PreviewImageLoadListener implements LoadCallback {

    final ImagePageHolder page;
    /**
     * Holds the full-size image URL, not the preview URL, because ImagePageHolder.load passes
     * originalUrl here.
     */
    String url;

    public PreviewImageLoadListener(ImagePageHolder page, String url)
    {
        this.page = page;
        this.url = url;
    }

    @Override
    public final void onLoadFailed(ImageLoader request, ManagedDrawable themeKey, Exception e)
    {
        page.activity.drawableImage.loadWithExtra(url, page.zoomImage, new ImageProgressListener(page), new OriginalImageLoadListener(page, true));
    }

    @Override
    public final void onLoadCancelled(ImageLoader request, ManagedDrawable themeKey)
    {
    }

    @Override
    public final void onLoadSuccess(ImageLoader request, ManagedDrawable themeKey, boolean memoryCache)
    {
        // previewLoaded is set before the original load starts, so the progress view shown for
        // ORIGINAL_DOWNLOADING is told that a preview exists.
        page.previewLoaded = true;
        page.activity.drawableImage.loadWithExtra(url, page.zoomImage, new ImageProgressListener(page), new OriginalImageLoadListener(page, true));
    }

    @Override
    public final void onLoadPrepared(ImageLoader request, ManagedDrawable themeKey)
    {
    }
}
