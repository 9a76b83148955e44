/*
 * Callback for showing a cached thumbnail on the selected page before the viewer is initialized.
 * Success marks the thumbnail cached and downloaded and hides the progress view. From then on,
 * layout changes no longer refit the page, and a later photo load cross-fades. Both success and
 * failure then call the overlay's startPhotoLoad.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import android.view.View;

final class SecondaryLoadCallback
    implements LoadCallback
{

    final PagePresenter presenter;

    SecondaryLoadCallback(PagePresenter pagepresenter)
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
        presenter.thumbnailCached = true;
        presenter.thumbnailState = DownloadState.DOWNLOADED;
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
