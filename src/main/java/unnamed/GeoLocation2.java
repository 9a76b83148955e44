package unnamed;

/**
 * The place search provider.
 */
public enum GeoLocation2 {
    GOOGLE(1);

    private final int value;

    private GeoLocation2(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static GeoLocation2 findByValue(int value) {
        for (GeoLocation2 item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
