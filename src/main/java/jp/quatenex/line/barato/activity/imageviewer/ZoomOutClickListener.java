/*
 * Zoom-out button listener that forwards each click to zoomOut on the activity's ZoomImageView.
 */
package jp.quatenex.line.barato.activity.imageviewer;

import android.view.View;

final class ZoomOutClickListener implements View.OnClickListener
{
    final ImageViewerActivity activity;

    ZoomOutClickListener(ImageViewerActivity imageViewerActivity)
    {
        activity = imageViewerActivity;
    }

    @Override
    public final void onClick(View v)
    {
        activity.imageView.zoomOut();
    }
}
