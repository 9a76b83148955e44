package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableParams;
import jp.quatenex.toybox.drawablefactory.LoadedDrawable;

/**
 * Used for a cached full photo before init. It marks the page done and then starts the overlay
 * load.
 */
final class PrimaryLoadCallback
    implements DrawableLoadListener
{

    final PagePresenter presenter;

    PrimaryLoadCallback(PagePresenter pagepresenter)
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
        presenter.photoCached = true;
        presenter.setDisplayState(DownloadState.DOWNLOADED);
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
        // A failed load still starts the overlay load, so that load never waits on this image.
        presenter.activity.overlay.startPhotoLoad();
    }
}
