package unnamed;

/**
 * Whether the account can unregister what was asked about.
 */
public enum RecordResult {
    AVAILABLE(0),
    UNAVAILABLE(1);

    private final int value;

    private RecordResult(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static RecordResult findByValue(int value) {
        for (RecordResult item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
