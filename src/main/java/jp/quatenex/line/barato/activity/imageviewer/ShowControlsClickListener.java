/*
 * Tap listener on the zoomable image. Each tap goes to showControls, which resets the idle
 * countdown and fades the controls back in if they are hidden.
 */
package jp.quatenex.line.barato.activity.imageviewer;

import android.view.View;

final class ShowControlsClickListener implements View.OnClickListener
{
    final ImageViewerActivity activity;

    ShowControlsClickListener(ImageViewerActivity imageViewerActivity)
    {
        activity = imageViewerActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.showControls();
    }
}
