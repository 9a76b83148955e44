package unnamed;

/** Shows a chat notification as the push notifications show it: a group invitation (2) or an accepted one (3). */
public final class NotificationUtil {
    private NotificationUtil() {
    }

    public static boolean show(ChatNotification notification) {
        PushNotificationManager.enqueue(new PushMessage(notification.type, notification.chatId, notification.fromMid, notification.message));
        return true;
    }
}
