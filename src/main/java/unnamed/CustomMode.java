package unnamed;

/**
 * Client features that the server turns on for the account. The value of each mode in the settings
 * holds its options.
 */
public enum CustomMode {
    PROMOTION_FRIENDS_INVITE(1),
    CAPABILITY_SERVER_SIDE_SMS(2),
    LINE_CLIENT_ANALYTICS_CONFIGURATION(3);

    private final int value;

    private CustomMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static CustomMode findByValue(int value) {
        for (CustomMode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
