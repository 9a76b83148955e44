package unnamed;

/**
 * What a notification from the server is about: a chat's messages, or news that one of the
 * app's lists should fetch again. The number is what goes over the protocol.
 */
public enum NotificationType {
    MESSAGE(1),
    MESSAGE_NOTIFICATION(2),
    NOTIFICATION_CENTER(3),
    NOTIFICATION_ITEM_EXIST(4),
    NOTIFICATION_ITEM_CHANGED(5),
    TIMELINE_ITEM_EXIST(6),
    TIMELINE_ITEM_DELETED(7),
    TIMELINE_INFO_REFRESH(8),
    CHANNEL_INFO_REFRESH(9),
    MORETAB_REFRESH(10),
    TIMELINE_BUDDYGROUP_CHANGED(11),
    LEGY_CONNECTION_INFO(12),
    OFFICIAL_ACCOUNT_NEW(13),
    NOTICE(14),
    STICKER_SHOP_NEW(15),
    THEME_SHOP_NEW(16),
    CONFIGURATION(17),
    CALLRATE(18),
    STICON(19),
    OTOGROUP_ITEM_EXIST(20),
    GROUPHOME_NEW_ITEM_EXIST(21),
    GROUPHOME_HIDDEN_ITEM_CHANGED(22),
    USER_SETTINGS(23),
    SUGGEST_SETTINGS(24),
    SUGGEST_DICTIONARIES(25),
    GA_ANALYTICS_INFO(26);

    private final int value;

    private NotificationType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
