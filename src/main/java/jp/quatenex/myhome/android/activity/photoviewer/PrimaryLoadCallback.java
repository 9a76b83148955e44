/*
 * Callback for showing a cached full photo on the selected page before the viewer is initialized.
 * The progress view shows while the photo loads. Success marks the photo cached and downloaded,
 * then hides the progress view. Success and failure both call the overlay's startPhotoLoad, so
 * that call happens whatever the image result.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import android.view.View;

final class PrimaryLoadCallback
    implements LoadCallback
{

    final PagePresenter presenter;

    PrimaryLoadCallback(PagePresenter pagepresenter)
    {
        presenter = pagepresenter;
    }

    @Override
    public final void onLoadPrepared(ImageLoader params, ManagedDrawable drawable)
    {
        presenter.pageView.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadSuccess(ImageLoader params, ManagedDrawable drawable, boolean flag)
    {
        presenter.photoCached = true;
        presenter.setDisplayState(DownloadState.DOWNLOADED);
        presenter.pageView.progressView.setVisibility(View.GONE);
        presenter.activity.overlay.startPhotoLoad();
    }

    @Override
    public final void onLoadCancelled(ImageLoader params, ManagedDrawable drawable)
    {
    }

    @Override
    public final void onLoadFailed(ImageLoader params, ManagedDrawable drawable, Exception exception)
    {
        presenter.activity.overlay.startPhotoLoad();
    }
}
