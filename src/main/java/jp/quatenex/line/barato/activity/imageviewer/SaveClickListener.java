/*
 * Save-button listener for message images. Each click creates and executes a new SaveImageTask for
 * the activity, so repeated clicks start separate tasks.
 */
package jp.quatenex.line.barato.activity.imageviewer;

import android.view.View;

final class SaveClickListener implements View.OnClickListener
{
    final ImageViewerActivity activity;

    SaveClickListener(ImageViewerActivity imageViewerActivity)
    {
        activity = imageViewerActivity;
    }

    @Override
    public final void onClick(View view)
    {
        new SaveImageTask(activity).execute(new Void[0]);
    }
}
