package unnamed;

/**
 * The store that a coin purchase is paid through; the values are those of PaymentStore.
 */
public enum AppStoreCode {
    PAYMENT_APPLE(1),
    PAYMENT_GOOGLE(2);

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
