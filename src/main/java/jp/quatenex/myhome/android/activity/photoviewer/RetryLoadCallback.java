/*
 * Callback for a cached thumbnail shown in the NORMAL state ahead of the full photo, and it keeps
 * the photo URL for the next step. When the thumbnail load begins, progress shows and retry is
 * hidden. Whether the thumbnail succeeds or fails, the photo then loads with the presenter's
 * fade-in callback. After success, thumbnailState is DOWNLOADED and the photo cross-fades over the
 * thumbnail; after failure it is FAILED and the photo appears without a fade.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;
import android.view.View;

final class RetryLoadCallback
    implements LoadCallback
{

    final PagePresenter presenter;
    final String photoUrl;

    RetryLoadCallback(PagePresenter pagepresenter, String s)
    {
        presenter = pagepresenter;
        photoUrl = s;
    }

    @Override
    public final void onLoadPrepared(ImageLoader params, ManagedDrawable drawable)
    {
        presenter.pageView.progressView.setVisibility(View.VISIBLE);
        presenter.pageView.retryButton.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadSuccess(ImageLoader params, ManagedDrawable drawable, boolean flag)
    {
        presenter.thumbnailCached = true;
        presenter.thumbnailState = DownloadState.DOWNLOADED;
        presenter.loadPhoto(photoUrl, presenter.fadeInCallback);
    }

    @Override
    public final void onLoadCancelled(ImageLoader params, ManagedDrawable drawable)
    {
    }

    @Override
    public final void onLoadFailed(ImageLoader params, ManagedDrawable drawable, Exception exception)
    {
        presenter.thumbnailState = DownloadState.FAILED;
        presenter.loadPhoto(photoUrl, presenter.fadeInCallback);
    }
}
