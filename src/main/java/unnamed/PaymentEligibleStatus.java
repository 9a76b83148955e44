package unnamed;

/**
 * Whether a friend can take part in a payment.
 */
public enum PaymentEligibleStatus {
    ELIGIBLE(0),
    NOT_ELIGIBLE(1);

    private final int value;

    private PaymentEligibleStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static PaymentEligibleStatus findByValue(int value) {
        for (PaymentEligibleStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
