package unnamed;

/**
 * How the log server answered an appended event.
 */
public enum AckResult {
    OK(0),
    FAILED(1);

    private final int value;

    private AckResult(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static AckResult findByValue(int value) {
        for (AckResult item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
