package unnamed;

/**
 * Keeps the status-bar notifications in step with the app: once a screen of the app is in front,
 * the shared message notification has been seen and is taken down.
 */
public final class PushNotificationController {
    /** The id that PushNotificationManager posts chat, invite and service messages under. */
    private static final int SHARED_NOTIFICATION_ID = 15880000;

    private static final PushNotificationController instance = new PushNotificationController();

    private PushNotificationController() {
    }

    public static PushNotificationController getInstance() {
        return instance;
    }

    public final void update() {
        NotificationHelper.cancelNotification(SHARED_NOTIFICATION_ID);
    }
}
