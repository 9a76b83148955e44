package unnamed;

/**
 * The screen that a buddy search or list request comes from.
 */
public enum RequestSource {
    FRIEND_VIEW(1),
    OFFICIAL_ACCOUNT_VIEW(2);

    private final int value;

    private RequestSource(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static RequestSource findByValue(int value) {
        for (RequestSource item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
