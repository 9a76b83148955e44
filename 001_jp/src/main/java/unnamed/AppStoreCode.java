package unnamed;

/**
 * The store that a coin purchase is paid through.
 */
public enum AppStoreCode {
    PAYMENT_GOOGLE(1);

    private final int value;

    private AppStoreCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static AppStoreCode findByValue(int value) {
        for (AppStoreCode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }

    /**
     * Like findByValue, but an unknown value throws IllegalArgumentException.
     */
    public static AppStoreCode fromValue(int value) {
        AppStoreCode item = findByValue(value);
        if (item == null) {
            throw new IllegalArgumentException("unknown value: " + value);
        }
        return item;
    }
}
