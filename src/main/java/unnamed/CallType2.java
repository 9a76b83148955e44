package unnamed;

/**
 * The kind of a paid call: an outgoing call, a recorded test call or an AT call.
 */
public enum CallType2 {
    OUT(1),
    RECORD(2),
    AT(3);

    private final int value;

    private CallType2(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static CallType2 findByValue(int value) {
        for (CallType2 item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
