/*
 * Builds and drives one page of the theme image viewer, with a preview image, a zoomable full
 * image, a spinner, a progress view and a fail view. load picks which image to fetch from cache
 * lookups, and the load listeners call setState to swap the visible view. The previewLoaded and
 * originalCached flags persist across load calls, so a reused holder skips repeated cache checks.
 * The pager adapter keeps one holder per position.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import jp.quatenex.gallery.android.fragment.PhotoDetailFailView;
import jp.quatenex.gallery.android.fragment.PhotoDetailProgressView;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.ZoomImageView;

import unnamed.MediaItemView;

public final class ImagePageHolder
    implements MediaItemView
{
	ShopThemeImageViewerActivity activity;
    View view;
    ImageView previewImage;
    ZoomImageView zoomImage;

    ProgressBar spinner;
    PhotoDetailFailView failView;
    PhotoDetailProgressView progressView;

    ImagePageState state = ImagePageState.INIT;

    int position;
    /**
     * Set once the preview is known to be cached or has loaded; setState passes it to the progress
     * view.
     */
    boolean previewLoaded;
    /**
     * Once true, it stays true, and load goes straight to the full image.
     */
    boolean originalCached;

    public ImagePageHolder(ShopThemeImageViewerActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
        view = LayoutInflater.from(activity).inflate(R.layout.line_shop_theme_image_viewer_item, null);
        zoomImage = (ZoomImageView)view.findViewById(R.id.line_shop_theme_image_item_zoom_image);
        previewImage = (ImageView)view.findViewById(R.id.line_shop_theme_image_item_preview);
        failView = (PhotoDetailFailView)view.findViewById(R.id.line_shop_theme_image_viewer_item_fail);
        progressView = (PhotoDetailProgressView)view.findViewById(R.id.line_shop_theme_image_viewer_item_progress);
        spinner = (ProgressBar)view.findViewById(R.id.line_shop_theme_image_viewer_item_spinner);
        zoomImage.setOnTapUpListener(activity);
    }

    @Override
    public final boolean isPastLeftEdge()
    {
        return zoomImage.isPastLeftEdge();
    }

    @Override
    public final boolean isPastRightEdge()
    {
        return zoomImage.isPastRightEdge();
    }

    @Override
    public final void resetZoom()
    {
        zoomImage.resetZoom();
    }

    /**
     * Hides all four state views, then shows only the one the new state needs; INIT shows none.
     * The preview image is only ever hidden here, so it stays visible while loading or
     * downloading.
     */
    final void setState(ImagePageState imagestate)
    {
        state = imagestate;
        failView.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        zoomImage.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);

        switch (imagestate) {

            case ORIGINAL_LOADING:
            	spinner.setVisibility(View.VISIBLE);
                break;

            case ORIGINAL_DOWNLOADING:
            	progressView.setHasPreview(previewLoaded);
            	progressView.setVisibility(View.VISIBLE);
                break;

            case ORIGINAL_LOADING_FAIL:
            case ORIGINAL_DOWNLOADING_FAIL:
            	previewImage.setVisibility(View.GONE);
                failView.setVisibility(View.VISIBLE);
                break;

            case ORIGINAL_COMPLETE:
            	previewImage.setVisibility(View.GONE);
            	zoomImage.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    public final void load(int position, String previewUrl, String originalUrl, boolean bypassCacheCheck)
    {
    	this.position = position;
        // The cache is queried only while originalCached is false.
        boolean ready = originalCached ? true : (originalCached = activity.imageLoader.contains(originalUrl));
        // Example: the original is not cached, bypassCacheCheck is false, and the preview is
        // cached. The preview loads first, and its listener then fetches the original. If neither
        // is cached, the original is fetched with progress reporting.
        if (!ready && !bypassCacheCheck)
        {
            ready = previewLoaded ? true : (previewLoaded = activity.imageLoader.contains(previewUrl));
            if (ready)
                activity.drawableImage.load(previewUrl, previewImage, new PreviewImageLoadListener(this, originalUrl));
            else
                activity.drawableImage.loadWithExtra(originalUrl, zoomImage, new ImageProgressListener(this), new OriginalImageLoadListener(this, true));
        } else
        {
            // Reached when the original is cached or bypassCacheCheck is true. It loads directly
            // with showDownloading false, so the spinner state is used.
            activity.drawableImage.load(originalUrl, zoomImage, new OriginalImageLoadListener(this, false));
        }
    }

    public final int getPosition()
    {
        return position;
    }
}
