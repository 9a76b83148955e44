/*
 * Callback for the full-size photo load that loadPage starts in the NORMAL state, and that
 * RetryLoadCallback starts after the thumbnail step. While the load is prepared, it shows or hides
 * the progress view and hides the retry button. On success, it marks the photo cached and
 * downloaded. On failure, it dims the page, which brings up the retry button. When a thumbnail is
 * already on screen, success cross-fades over 500 ms: the zoomable image fades in, the thumbnail
 * fades out, and the thumbnail is then hidden.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.view.animation.AlphaAnimation;

import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import unnamed.ScreenSizeUtils;
import android.view.View;

final class FadeInLoadCallback
    implements LoadCallback
{

    final PagePresenter presenter;

    FadeInLoadCallback(PagePresenter pagepresenter)
    {
        presenter = pagepresenter;
    }

    @Override
    public final void onLoadPrepared(ImageLoader params, ManagedDrawable drawable)
    {
        // Progress stays hidden only when a thumbnail is already downloaded and the screen is not
        // small; otherwise it shows while the photo loads.
        if (presenter.thumbnailState == DownloadState.DOWNLOADED && !ScreenSizeUtils.isSmallScreen())
        {
            presenter.pageView.progressView.setVisibility(View.GONE);
        } else
        {
            presenter.pageView.progressView.setVisibility(View.VISIBLE);
        }
        presenter.pageView.retryButton.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadSuccess(ImageLoader params, ManagedDrawable drawable, boolean flag)
    {
        presenter.pageView.progressView.setVisibility(View.GONE);
        presenter.photoCached = true;
        presenter.setDisplayState(DownloadState.DOWNLOADED);
        // Without a downloaded thumbnail, the photo simply appears with no animation.
        if (presenter.thumbnailState == DownloadState.DOWNLOADED)
        {
            // cross-fade from the thumbnail to the full photo
            PhotoPageView photopageview = presenter.pageView;
            AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
            fadeIn.setDuration(500L);
            AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
            fadeOut.setDuration(500L);
            fadeOut.setAnimationListener(new HideOnAnimationEndListener(photopageview));
            photopageview.zoomImageView.startAnimation(fadeIn);
            photopageview.thumbnailView.startAnimation(fadeOut);
        }
    }

    @Override
    public final void onLoadCancelled(ImageLoader params, ManagedDrawable drawable)
    {
    }

    @Override
    public final void onLoadFailed(ImageLoader params, ManagedDrawable drawable, Exception exception)
    {
        presenter.pageView.progressView.setVisibility(View.GONE);
        presenter.pageView.setDimmed(true);
        // setDisplayState also updates the save button, so a failed photo is reflected there.
        presenter.setDisplayState(DownloadState.FAILED);
    }
}
