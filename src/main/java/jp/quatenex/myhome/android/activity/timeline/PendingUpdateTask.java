/*
 * TimelineController.pause posts this runnable with a one-second delay to clear the image loader's
 * cache; reloadTimeline and destroy remove it first.
 */
package jp.quatenex.myhome.android.activity.timeline;

final class PendingUpdateTask implements Runnable {
    TimelineController controller;

    PendingUpdateTask(TimelineController controller)
    {
        this.controller = controller;
    }

	@Override
	public final void run()
	{
        if(controller.imageLoader != null)
            controller.imageLoader.clearCache();
	}
}
