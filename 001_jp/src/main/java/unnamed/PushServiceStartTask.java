package unnamed;

import jp.quatenex.line.barato.service.push.PushManager;

/**
 * Started by NotificationSwitchListener when notifications are switched on: starts the push
 * service.
 */
final class PushServiceStartTask implements Runnable {
    final NotificationSwitchListener listener;

    PushServiceStartTask(NotificationSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        PushManager.getInstance().start(true);
    }
}
