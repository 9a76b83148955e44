/*
 * Load callback for one viewer page's full-size image. It maps load events onto ImagePageHolder
 * states and picks the fail view's error layout from the exception type.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import unnamed.HttpStatusException;
import unnamed.ImageLoadException;

final class OriginalImageLoadListener implements LoadCallback {

    final ImagePageHolder page;
    /**
     * Chooses ORIGINAL_DOWNLOADING in onLoadPrepared when true and ORIGINAL_LOADING when false.
     */
    boolean showDownloading;

    public OriginalImageLoadListener(ImagePageHolder page, boolean showDownloading)
    {
        this.page = page;
        this.showDownloading = showDownloading;
    }

    @Override
    public final void onLoadFailed(ImageLoader request, ManagedDrawable themeKey, Exception e)
    {
        // Every failure uses the downloading fail state. Status 404 or 403 selects layout 2, and
        // any other HTTP status leaves the layout unchanged. An ImageLoadException selects 4, and
        // anything else, null included, selects 1.
        page.setState(ImagePageState.ORIGINAL_DOWNLOADING_FAIL);

        if (e != null && (e instanceof HttpStatusException)) {
        	HttpStatusException exception = (HttpStatusException)e;
			int i = exception.statusCode;
			if (i == 404 || i == 403) {
			    page.failView.setErrorLayout(2);
			}
		} else if (e != null && (e instanceof ImageLoadException)) {
		    page.failView.setErrorLayout(4);
		} else {
		    page.failView.setErrorLayout(1);
		}
    }

    @Override
    public final void onLoadCancelled(ImageLoader request, ManagedDrawable themeKey)
    {
    }

    @Override
    public final void onLoadSuccess(ImageLoader request, ManagedDrawable themeKey, boolean memoryCache)
    {
        // Marks the original as cached, so the next load call on this holder goes straight to the
        // full image.
        page.originalCached = true;
        page.setState(ImagePageState.ORIGINAL_COMPLETE);
    }

    @Override
    public final void onLoadPrepared(ImageLoader request, ManagedDrawable themeKey)
    {
        page.setState(showDownloading ? ImagePageState.ORIGINAL_DOWNLOADING : ImagePageState.ORIGINAL_LOADING);
    }
}
