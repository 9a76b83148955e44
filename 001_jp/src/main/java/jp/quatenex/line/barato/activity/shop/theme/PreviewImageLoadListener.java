package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableRequest;
import jp.quatenex.toybox.drawablefactory.LoadedDrawable;

/**
 * url is the original image URL passed by ImagePageHolder.load. It is not the preview's URL.
 */
final class PreviewImageLoadListener implements DrawableLoadListener {

    final ImagePageHolder page;
    String url;

    public PreviewImageLoadListener(ImagePageHolder page1, String url1)
    {
        page = page1;
        url = url1;
    }

    @Override
    public final void onLoadFailed(DrawableRequest request, LoadedDrawable themeKey, Exception e)
    {
        // If the preview fails, the original still loads with download progress.
        page.activity.imageLoader.load(url, page.zoomImage, new ImageProgressListener(page), new OriginalImageLoadListener(page, true));
    }

    @Override
    public final void onLoadCancelled(DrawableRequest request, LoadedDrawable themeKey)
    {
    }

    @Override
    public final void onLoadCompleted(DrawableRequest request, LoadedDrawable themeKey, boolean memoryCache)
    {
        // Only a successful preview sets previewLoaded. The original is loaded next in either
        // case.
        page.previewLoaded = true;
        page.activity.imageLoader.load(url, page.zoomImage, new ImageProgressListener(page), new OriginalImageLoadListener(page, true));
    }

    @Override
    public final void onLoadStarted(DrawableRequest request, LoadedDrawable themeKey)
    {
    }
}
