package unnamed;

/**
 * The status an operation carries: whether its receiver is alerted.
 */
public enum OperationCategory {
    NORMAL(0),
    ALERT_DISABLED(1);

    private final int value;

    private OperationCategory(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static OperationCategory findByValue(int value) {
        for (OperationCategory item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }

    /**
     * The status stored in the pending-operation table, where -1 stands for none: null for it and
     * for any value that no constant has.
     */
    public static OperationCategory fromValue(int value) {
        return findByValue(value);
    }
}
