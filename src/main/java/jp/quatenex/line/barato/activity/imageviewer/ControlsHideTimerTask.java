/*
 * Timer task that the activity schedules in onResume and that runs on the Timer thread. It hides
 * the controls once they have been idle for more than 2000 ms.
 */
package jp.quatenex.line.barato.activity.imageviewer;

import java.util.TimerTask;

final class ControlsHideTimerTask extends TimerTask
{
    final ImageViewerActivity activity;

    ControlsHideTimerTask(ImageViewerActivity imageViewerActivity)
    {
        activity = imageViewerActivity;
    }

    @Override
    public final void run()
    {
        if (activity.lastInteractionTime + 2000 < System.currentTimeMillis() && activity.controlsVisible)
        {
            activity.handler.post(new HideControlsRunnable(this));
            // The flag is cleared at once, so later runs don't post the fade-out again before it
            // has played.
            activity.controlsVisible = false;
        }
    }
}
