package unnamed;

/**
 * Error codes of the pay server's PaymentException.
 */
public enum PaymentErrorCode {
    GENERAL_USER_ERROR_REFRESH(1),
    GENERAL_USER_ERROR_CLOSE(2),
    ADDITIONAL_AUTH_REQUIRED(3),
    EXTERNAL_SYSTEM_MAINTENANCE(4),
    EXTERNAL_SYSTEM_INOPERATIONAL(5);

    private final int value;

    private PaymentErrorCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** Null for an unknown value. */
    public static PaymentErrorCode findByValue(int value) {
        for (PaymentErrorCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return null;
    }
}
