/*
 * Gives each setting its own bit in an int, so any group of settings can be carried as one mask
 * built with bitwise OR and tested with AND. Bits 0 through 30 are each taken by exactly one
 * constant, in an order unrelated to declaration order.
 */
package unnamed;

public enum SettingFlag {
    /**
     * Integer.MAX_VALUE has bits 0 through 30 set and the sign bit clear, so ALL matches every
     * other constant and stays positive.
     */
    ALL(Integer.MAX_VALUE),
    NOTIFICATION_ENABLE(1),
    NOTIFICATION_MUTE_EXPIRATION(1 << 1),
    NOTIFICATION_NEW_MESSAGE(1 << 2),
    NOTIFICATION_GROUP_INVITATION(1 << 3),
    NOTIFICATION_SHOW_MESSAGE(1 << 4),
    NOTIFICATION_INCOMING_CALL(1 << 5),
    NOTIFICATION_SOUND_MESSAGE(1 << 8),
    NOTIFICATION_SOUND_GROUP(1 << 9),
    NOTIFICATION_DISABLED_WITH_SUB(1 << 16),
    NOTIFICATION_PAYMENT(1 << 17),
    PRIVACY_SYNC_CONTACTS(1 << 6),
    PRIVACY_SEARCH_BY_PHONE_NUMBER(1 << 7),
    PRIVACY_SEARCH_BY_USERID(1 << 13),
    PRIVACY_SEARCH_BY_EMAIL(1 << 14),
    PRIVACY_ALLOW_SECONDARY_DEVICE_LOGIN(1 << 21),
    PRIVACY_PROFILE_IMAGE_POST_TO_MYHOME(1 << 23),
    PRIVACY_ALLOW_FRIEND_REQUEST(1 << 30),
    PRIVACY_RECV_MESSAGES_FROM_NOT_FRIEND(1 << 25),
    PRIVACY_AGREE_USE_LINECOIN_TO_PAIDCALL(1 << 26),
    PRIVACY_AGREE_USE_PAIDCALL(1 << 27),
    CONTACT_MY_TICKET(1 << 10),
    IDENTITY_PROVIDER(1 << 11),
    IDENTITY_IDENTIFIER(1 << 12),
    SNS_ACCOUNT(1 << 19),
    PHONE_REGISTRATION(1 << 20),
    PREFERENCE_LOCALE(1 << 15),
    CUSTOM_MODE(1 << 22),
    EMAIL_CONFIRMATION_STATUS(1 << 24),
    ACCOUNT_MIGRATION_PINCODE(1 << 28),
    ENFORCED_INPUT_ACCOUNT_MIGRATION_PINCODE(1 << 29),
    SECURITY_CENTER_SETTINGS(1 << 18);
    
    
    private final int value;

    private SettingFlag(int value) {
        this.value = value;
    }

    /**
     * Example: NOTIFICATION_ENABLE | NOTIFICATION_NEW_MESSAGE gives 1 | 4 = 5.
     */
    public final int getValue() {
        return this.value;
    }
}
