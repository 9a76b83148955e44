/*
 * Zoom-in button listener that forwards each click to zoomIn on the activity's ZoomImageView.
 */
package jp.quatenex.line.barato.activity.imageviewer;

import android.view.View;

final class ZoomInClickListener implements View.OnClickListener
{
    final ImageViewerActivity activity;

    ZoomInClickListener(ImageViewerActivity imageViewerActivity)
    {
        activity = imageViewerActivity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.imageView.zoomIn();
    }
}
