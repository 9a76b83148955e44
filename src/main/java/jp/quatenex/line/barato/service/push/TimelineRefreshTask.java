/*
 * Refreshes timeline state when run: if registration has completed it resets the last push
 * notification id, then stores the current time as the timeline-info refresh timestamp. Each step
 * has its own catch, so a failure in the reset does not stop the timestamp from being recorded.
 */
package jp.quatenex.line.barato.service.push;

import unnamed.NotificationType;
import unnamed.PushNotificationManager;
import unnamed.RegistrationStore;
import unnamed.TaskRegistry;

final class TimelineRefreshTask implements Runnable {

    final SystemBroadcastReceiver receiver;

    TimelineRefreshTask(SystemBroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void run() {

        // == リセット ==
        try {
            // The reset is skipped until registration is completed, but the timestamp below is
            // still updated.
            if (RegistrationStore.isRegistrationCompleted()) {
                PushNotificationManager.resetLastNotificationId();
            }
        } catch (Exception e) {
        }

        // == タイムライン更新時刻の記録 ==
        try {
            // Errors here are swallowed, so a failed write leaves the previous timestamp in place.
            TaskRegistry.getInstance().updateTimestamp(NotificationType.TIMELINE_INFO_REFRESH, System.currentTimeMillis());
        } catch (Exception e) {
        }
    }
}
