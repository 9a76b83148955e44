package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.toybox.drawablefactory.DrawableLoadListener;
import jp.quatenex.toybox.drawablefactory.DrawableParams;
import jp.quatenex.toybox.drawablefactory.LoadedDrawable;

/**
 * Loads the thumbnail, then the full photo whether the thumbnail succeeded or failed.
 */
final class RetryLoadCallback
    implements DrawableLoadListener
{

    final PagePresenter presenter;
    final String photoUrl;

    RetryLoadCallback(PagePresenter pagepresenter, String s)
    {
        presenter = pagepresenter;
        photoUrl = s;
    }

    @Override
    public final void onLoadStarted(DrawableParams params, LoadedDrawable drawable)
    {
        presenter.pageView.progressView.setVisibility(0);
        presenter.pageView.retryButton.setVisibility(8);
    }

    @Override
    public final void onLoadCompleted(DrawableParams params, LoadedDrawable drawable, boolean flag)
    {
        presenter.thumbnailCached = true;
        // thumbnailState tells FadeInLoadCallback whether to cross-fade.
        presenter.thumbnailState = DownloadState.DOWNLOADED;
        presenter.loadPhoto(photoUrl, presenter.fadeInCallback);
    }

    @Override
    public final void onLoadCancelled(DrawableParams params, LoadedDrawable drawable)
    {
    }

    @Override
    public final void onLoadFailed(DrawableParams params, LoadedDrawable drawable, Exception exception)
    {
        // FAILED makes FadeInLoadCallback show the photo without a cross-fade.
        presenter.thumbnailState = DownloadState.FAILED;
        presenter.loadPhoto(photoUrl, presenter.fadeInCallback);
    }
}
