package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableRequest;
import jp.quatenex.toybox.drawablefactory.LoadedDrawable;

import unnamed.HttpStatusException;
import unnamed.ImageLoadException;

final class OriginalImageLoadListener implements DrawableLoadListener {

    final ImagePageHolder page;
    boolean showDownloading;

    public OriginalImageLoadListener(ImagePageHolder page1, boolean showDownloading)
    {
        page = page1;
        this.showDownloading = showDownloading;
    }

    @Override
    public final void onLoadFailed(DrawableRequest request, LoadedDrawable themeKey, Exception e)
    {
        // The state is set first so the failure view is visible before its layout is chosen.
        page.setState(ImagePageState.ORIGINAL_DOWNLOADING_FAIL);

        if (e != null && (e instanceof HttpStatusException)) {
        	HttpStatusException exception = (HttpStatusException)e;
			int i = exception.statusCode;
			// 404 and 403 select error layout 2. Other HTTP statuses leave the layout as it was.
			if (i == 404 || i == 403) {
			    page.failView.setErrorLayout(2);
			}
		} else if (e != null && (e instanceof ImageLoadException)) {
		    page.failView.setErrorLayout(4);
		} else {
		    // Any other exception, or a null one, selects layout 1.
		    page.failView.setErrorLayout(1);
		}
    }

    @Override
    public final void onLoadCancelled(DrawableRequest request, LoadedDrawable themeKey)
    {
    }

    @Override
    public final void onLoadCompleted(DrawableRequest request, LoadedDrawable themeKey, boolean memoryCache)
    {
        // Marks the original as cached, so a later load goes straight to the original.
        page.originalCached = true;
        page.setState(ImagePageState.ORIGINAL_COMPLETE);
    }

    @Override
    public final void onLoadStarted(DrawableRequest request, LoadedDrawable themeKey)
    {
        // Shows the progress view when a download is expected. Otherwise it shows the spinner.
        page.setState(showDownloading ? ImagePageState.ORIGINAL_DOWNLOADING : ImagePageState.ORIGINAL_LOADING);
    }
}
