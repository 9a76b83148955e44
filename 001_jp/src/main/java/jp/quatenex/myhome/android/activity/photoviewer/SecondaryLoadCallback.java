package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableParams;
import jp.quatenex.toybox.drawablefactory.LoadedDrawable;

/**
 * Used for a cached thumbnail before init. displayState is left alone, so the photo itself still
 * gets loaded later.
 */
final class SecondaryLoadCallback
    implements DrawableLoadListener
{

    final PagePresenter presenter;

    SecondaryLoadCallback(PagePresenter pagepresenter)
    {
        presenter = pagepresenter;
    }

    @Override
    public final void onLoadStarted(DrawableParams params, LoadedDrawable drawable)
    {
        presenter.pageView.progressView.setVisibility(0);
    }

    @Override
    public final void onLoadCompleted(DrawableParams params, LoadedDrawable drawable, boolean flag)
    {
        presenter.thumbnailCached = true;
        presenter.thumbnailState = DownloadState.DOWNLOADED;
        presenter.pageView.progressView.setVisibility(8);
        presenter.activity.overlay.startPhotoLoad();
    }

    @Override
    public final void onLoadCancelled(DrawableParams params, LoadedDrawable drawable)
    {
    }

    @Override
    public final void onLoadFailed(DrawableParams params, LoadedDrawable drawable, Exception exception)
    {
        // A failed load still starts the overlay load, matching the success path.
        presenter.activity.overlay.startPhotoLoad();
    }
}
