package unnamed;

/**
 * The payment gateway a purchase goes through, sent with the product and purchase requests.
 */
public enum PgCode {
    PAYMENT_PG_NONE(0),
    PAYMENT_PG_AU(1),
    PAYMENT_PG_AL(2);

    private final int value;

    private PgCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Like PaymentPgType's codes; an unknown value throws IllegalArgumentException.
     */
    public static PgCode fromValue(int value) {
        for (PgCode item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        throw new IllegalArgumentException("unknown value: " + value);
    }
}
