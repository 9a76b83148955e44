package jp.quatenex.line.barato.activity.shop.theme;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import jp.quatenex.gallery.android.fragment.PhotoDetailFailView;
import jp.quatenex.gallery.android.fragment.PhotoDetailProgressView;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.ZoomImageView;

/**
 * One page of the theme image viewer: the small preview while the full image downloads, then the
 * full image, zoomable; a spinner, a progress view and a failure view for the states between.
 */
final class ThemeImageHolder
{
    final ShopThemeImageViewerActivity activity;
    final View view;
    final ImageView previewImage;
    final ZoomImageView zoomImage;
    final ProgressBar spinner;
    final PhotoDetailFailView imageLayout;
    final PhotoDetailProgressView progressView;
    ImagePageState state = ImagePageState.INIT;
    int position;
    boolean originalLoaded;

    ThemeImageHolder(final ShopThemeImageViewerActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
        view = LayoutInflater.from(activity).inflate(R.layout.line_shop_theme_image_viewer_item, null);
        zoomImage = (ZoomImageView) view.findViewById(R.id.line_shop_theme_image_item_zoom_image);
        previewImage = (ImageView) view.findViewById(R.id.line_shop_theme_image_item_preview);
        imageLayout = (PhotoDetailFailView) view.findViewById(R.id.line_shop_theme_image_viewer_item_fail);
        progressView = (PhotoDetailProgressView) view.findViewById(R.id.line_shop_theme_image_viewer_item_progress);
        spinner = (ProgressBar) view.findViewById(R.id.line_shop_theme_image_viewer_item_spinner);
        zoomImage.setOnTapUpListener(activity);
    }

    /** Shows the one view that fits the state; the preview stays until the full image is in. */
    final void setState(ImagePageState state)
    {
        this.state = state;
        imageLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
        zoomImage.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        switch (state)
        {
        case ORIGINAL_LOADING:
            spinner.setVisibility(View.VISIBLE);
            break;
        case ORIGINAL_DOWNLOADING:
            progressView.setHasPreview(previewImage.getDrawable() != null);
            progressView.setVisibility(View.VISIBLE);
            break;
        case ORIGINAL_LOADING_FAIL:
        case ORIGINAL_DOWNLOADING_FAIL:
            previewImage.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            break;
        case ORIGINAL_COMPLETE:
            previewImage.setVisibility(View.GONE);
            zoomImage.setVisibility(View.VISIBLE);
            break;
        default:
            break;
        }
    }

    /**
     * Shows the preview, then loads the full image. A full image already in the cache, or a retry,
     * loads at once; otherwise it downloads with its progress shown.
     */
    final void loadImage(int position, String thumbnailUrl, String pictureUrl, boolean retry)
    {
        this.position = position;
        previewImage.setVisibility(View.VISIBLE);
        if (thumbnailUrl.length() > 0)
            activity.drawableImage.load(thumbnailUrl, previewImage, null);
        boolean cached = activity.imageLoader.contains(pictureUrl);
        activity.drawableImage.loadWithExtra(pictureUrl, zoomImage, new ThemeImageProgressListener(this),
                new ThemeOriginalImageListener(this, !cached && !retry));
    }

    /** Loads a page beside the shown one that has not started or has failed. */
    final void loadIfNeeded()
    {
        if (!originalLoaded && (state == ImagePageState.INIT || state == ImagePageState.ORIGINAL_LOADING_FAIL
                || state == ImagePageState.ORIGINAL_DOWNLOADING_FAIL))
            loadImage(position, activity.getThumbnailUrl(position), activity.getPictureUrl(position), false);
    }
}
