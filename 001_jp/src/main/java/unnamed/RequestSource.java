package unnamed;

/**
 * The screen that a buddy search comes from.
 */
public enum RequestSource {
    FRIEND_VIEW(1);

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
