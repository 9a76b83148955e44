/*
 * Runs off the UI thread to start push through PushManager; NotificationEnableListener queues it
 * when notifications are turned on.
 */
package unnamed;

import jp.quatenex.line.barato.service.push.PushManager;

final class PushStartRunnable implements Runnable
{
    final NotificationEnableListener listener;

    PushStartRunnable(NotificationEnableListener notificationenablelistener)
    {
        listener = notificationenablelistener;
    }

    @Override
    public final void run()
    {
        PushManager.getInstance().start(true);
    }
}
