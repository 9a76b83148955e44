package unnamed;

/**
 * Whether the callee will see the caller's number on a paid call, as the server's dialing answer
 * says.
 */
public enum CallerIdStatus {
    AVAILABLE(1),
    NOT_AVAILABLE(2);

    private final int value;

    private CallerIdStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static CallerIdStatus findByValue(int value) {
        for (CallerIdStatus item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
