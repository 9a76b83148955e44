package unnamed;

/**
 * How a user who just registered signed up: by phone, by email, or through an SNS account.
 */
public enum RegisterType {
    PHONE(0),
    EMAIL_WAP(1),
    FACEBOOK(2),
    SINA(3),
    RENREN(4),
    FEIXIN(5);

    private final int value;

    private RegisterType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static RegisterType findByValue(int value) {
        for (RegisterType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
