package jp.quatenex.line.barato.activity.pushdialog;

import java.util.Collections;

import unnamed.PushNotificationManager;

/**
 * The push messages that wait in PushNotificationManager's queue. A flush lets the popup show
 * again and hands the queue to its worker, which shows the newest message.
 */
public final class PushDialogQueue {
    private static final PushDialogQueue instance = new PushDialogQueue();

    private PushDialogQueue() {
    }

    public static PushDialogQueue getInstance() {
        return instance;
    }

    public final void flush() {
        // Enqueueing nothing still re-enables the popup and schedules one worker run.
        PushNotificationManager.enqueueAll(Collections.emptyList());
    }
}
