/*
 * Runnable that ControlsHideTimerTask posts through the activity's handler, so the fade-out
 * animation on the controls starts on the UI thread.
 */
package jp.quatenex.line.barato.activity.imageviewer;

final class HideControlsRunnable implements Runnable
{
    final ControlsHideTimerTask timerTask;

    HideControlsRunnable(ControlsHideTimerTask controlsHideTimerTask)
    {
        timerTask = controlsHideTimerTask;
    }

    @Override
    public final void run()
    {
        timerTask.activity.controlsView.startAnimation(timerTask.activity.hideAnimation);
    }
}
