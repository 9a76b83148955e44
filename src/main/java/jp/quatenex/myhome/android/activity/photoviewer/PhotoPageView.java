/*
 * One page of the photo viewer pager. It inflates a layout with a thumbnail, a zoomable image, a
 * progress view and a retry button, and it owns a PagePresenter that loads images into them. The
 * thumbnail is sized from orientation and image count, and it is refit on layout changes until a
 * thumbnail has been downloaded. Tapping retry clears the dim and loads the selected page again,
 * first moving a failed or abnormal viewer back to NOT_INITIALIZED. Zoom and edge queries pass
 * straight to the zoomable image.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.quatenex.line.barato.common.view.LayoutChangeListener;
import jp.quatenex.line.barato.common.view.ZoomImageView;

import unnamed.MediaItemView;
import unnamed.ViewFinder;

public final class PhotoPageView
    implements MediaItemView, android.view.View.OnClickListener, LayoutChangeListener
{

    /**
     * Whether the page is taller than wide; a square page counts as portrait.
     */
    private boolean isPortrait;
    /**
     * True when there is only one image to show, so the thumbnail fills the page instead of using
     * a three-quarter square.
     */
    private boolean fitToScreen;
    private PhotoViewerActivity activity;
    private int position;
    View rootView;
    View containerView;
    ImageView thumbnailView;
    ZoomImageView zoomImageView;
    View progressView;
    Button retryButton;
    PagePresenter presenter;

    public PhotoPageView(PhotoViewerActivity photovieweractivity, int pagePosition)
    {
        isPortrait = false;
        fitToScreen = false;
        activity = photovieweractivity;
        position = pagePosition;
        rootView = LayoutInflater.from(activity).inflate(0x7f0302c2, null, false);
        containerView = ViewFinder.findView(rootView, 0x7f0e0b04);
        thumbnailView = (ImageView)ViewFinder.findView(rootView, 0x7f0e0b05);
        zoomImageView = (ZoomImageView)ViewFinder.findView(rootView, 0x7f0e0b06);
        zoomImageView.setOnTapUpListener(activity);
        zoomImageView.setOnLayoutChangeListener(this);
        progressView = ViewFinder.findView(rootView, 0x7f0e0b08);
        retryButton = (Button)ViewFinder.findView(rootView, 0x7f0e0b07);
        retryButton.setOnClickListener(this);
        // The presenter is created only after every view is found, because its constructor calls
        // resetViews, which uses those views right away.
        presenter = new PagePresenter(photovieweractivity, this);
        boolean flag;
        if (photovieweractivity.getResources().getDisplayMetrics().widthPixels <= photovieweractivity.getResources().getDisplayMetrics().heightPixels)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        isPortrait = flag;
        // A link card or a single-image post shows one image, so it fits the whole screen.
        if (photovieweractivity.photoOfLinkCard || photovieweractivity.post.content.images.size() == 1)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        fitToScreen = flag;
    }

    public final void loadPage(int index)
    {
        presenter.loadPage(index, false);
    }

    @Override
    public final void onClick(View view)
    {
        setDimmed(false);
        // Any other state falls through with reload true, so a viewer that is still
        // NOT_INITIALIZED skips the caches and calls startPhotoLoad.
        switch (activity.viewState)
        {
        // After a failed load, cached images may still be shown, so reload stays false.
        case LOADING_FAILED:
            activity.viewState = ViewState.NOT_INITIALIZED;
            presenter.loadPage(activity.selectedIndex, false);
            break;

        case ABNORMAL:
            // ABNORMAL restarts like a first load, but with reload true.
            activity.viewState = ViewState.NOT_INITIALIZED;
            // fall through
        default:
            presenter.loadPage(activity.selectedIndex, true);
            break;
        }
    }

    @Override
    public final void onLayoutChanged(boolean flag, int left, int top, int right, int bottom)
    {
        if (flag)
        {
            zoomImageView.resetZoom();
            // Once a thumbnail is downloaded its size stays fixed; before that, orientation and
            // size follow the new bounds.
            if (presenter.thumbnailState != DownloadState.DOWNLOADED)
            {
                isPortrait = right - left <= bottom - top;
                fitImage(right - left, bottom - top);
            }
        }
    }

    public final void fitImage(int width, int height)
    {
        RelativeLayout.LayoutParams layoutparams;
        if (fitToScreen)
        {
            // -1 is MATCH_PARENT in both directions, and CENTER_INSIDE keeps the image's aspect
            // within the page.
            layoutparams = new RelativeLayout.LayoutParams(-1, -1);
            thumbnailView.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        } else
        if (isPortrait)
        {
            // A portrait page gets a square three quarters of its width: for example, a width of
            // 1080 gives 810 by 810.
            int size = (width * 3) / 4;
            layoutparams = new RelativeLayout.LayoutParams(size, size);
            layoutparams.addRule(13);
            thumbnailView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        } else
        {
            // A landscape page uses three quarters of its height instead: for example, a height of
            // 720 gives 540 by 540.
            int size = (height * 3) / 4;
            layoutparams = new RelativeLayout.LayoutParams(size, size);
            layoutparams.addRule(13);
            thumbnailView.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        }
        thumbnailView.setLayoutParams(layoutparams);
    }

    public final int getPosition()
    {
        return position;
    }

    @Override
    public final boolean isPastLeftEdge()
    {
        return zoomImageView.isPastLeftEdge();
    }

    @Override
    public final boolean isPastRightEdge()
    {
        return zoomImageView.isPastRightEdge();
    }

    @Override
    public final void resetZoom()
    {
        zoomImageView.resetZoom();
    }

    final void setDimmed(boolean flag)
    {
        if (flag)
        {
            // Both images get the same filter, so the dim looks the same whichever one is showing;
            // color 0 in the other branch removes it.
            thumbnailView.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
            zoomImageView.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
        } else
        {
            thumbnailView.setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
            zoomImageView.setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        }
        int visibility;
        if (flag)
        {
            // 0 and 8 are View.VISIBLE and View.GONE, so the retry button shows only while the
            // page is dimmed.
            visibility = 0;
        } else
        {
            visibility = 8;
        }
        retryButton.setVisibility(visibility);
    }
}
