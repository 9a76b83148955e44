package unnamed;

/**
 * How the server wants an account that moves to this device checked before it is handed over:
 * by the migration PIN code, or through the security center. Other values mean no check.
 */
public enum MigrationType {
    PINCODE(1),
    SECURITY_CENTER(2);

    private final int value;

    private MigrationType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** Null for a value that asks for no check. */
    public static MigrationType findByValue(int value) {
        for (MigrationType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
