/*
 * Scroll listener that runs the controller's background transition once each time the scroll
 * direction changes. Reaching the top starts the transition forward over 500 ms, and reaching the
 * bottom reverses it over 500 ms. The transitioned flag, guarded by lock, records which way it
 * last ran, so repeated top or bottom events change nothing.
 */
package jp.quatenex.myhome.android.activity.photoviewer;

import jp.quatenex.myhome.android.activity.photoviewer.view.ScrollChangeListener;

final class TransitionController
    implements ScrollChangeListener
{
    final PhotoViewerController controller;
    private final Object lock;
    private Boolean transitioned;

    TransitionController(PhotoViewerController controller)
    {
        this.controller = controller;
        lock = new Object();
        transitioned = Boolean.valueOf(false);
    }

    @Override
    public final void onScrollToBottom()
    {
        synchronized (lock)
        {
            // Only reverses after a forward run, so a first bottom event does nothing.
            if (transitioned.booleanValue())
            {
                transitioned = Boolean.valueOf(false);
                controller.backgroundTransition.reverseTransition(500);
            }
            return;
        }
    }

    @Override
    public final void onScrollToTop()
    {
        synchronized (lock)
        {
            if (!transitioned.booleanValue())
            {
                transitioned = Boolean.valueOf(true);
                // Reset before starting, so each forward run begins from the first state.
                controller.backgroundTransition.resetTransition();
                controller.backgroundTransition.startTransition(500);
            }
            return;
        }
    }
}
