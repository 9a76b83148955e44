package unnamed;

/**
 * What an unregister check asks about: the account's pay registration.
 */
public enum RecordKey {
    PAY_ACCOUNT(1);

    private final int value;

    private RecordKey(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static RecordKey findByValue(int value) {
        for (RecordKey item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
