package unnamed;

/**
 * Per-contact settings. Each is one bit of a contact's settings flags.
 */
public enum ContactSetting {

    CONTACT_SETTING_NOTIFICATION_DISABLE(1),
    CONTACT_SETTING_DISPLAY_NAME_OVERRIDE(2),
    CONTACT_SETTING_CONTACT_HIDE(4),
    CONTACT_SETTING_FAVORITE(8),
    CONTACT_SETTING_DELETE(16);

    private final int value;

    ContactSetting(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The setting with this bit, or null. */
    public static ContactSetting findByValue(final int value) {
        for (ContactSetting s : values()) {
            if (s.value == value) {
                return s;
            }
        }
        return null;
    }
}
