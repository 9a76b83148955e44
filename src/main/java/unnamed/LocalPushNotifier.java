package unnamed;

/**
 * Shows a notice-center item as a notification that opens the item's link.
 */
public final class LocalPushNotifier {
    private LocalPushNotifier() {
    }

    public static void show(LocalPushInfo info, boolean onForeground) {
        PushMessage push = new PushMessage(PushMessage.TYPE_SERVICE, info.sectionId, null, info.mainText);
        push.schemeTarget = info.linkUri;
        push.schemeParams = info.sectionId;
        push.notificationId = NumberParser.parseLong(info.serverTime, 0L);
        PushNotificationManager.showImmediately(push, onForeground);
    }
}
