package unnamed;

/**
 * The kind of client application that a request comes from.
 */
public enum ApplicationType {
    ANDROID(1);

    private final int value;

    private ApplicationType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static ApplicationType findByValue(int value) {
        for (ApplicationType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
