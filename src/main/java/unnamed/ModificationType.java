package unnamed;

/**
 * How a contact changed since the last sync.
 */
public enum ModificationType {

    ADD(0),
    MODIFY(1),
    REMOVE(2);

    private final int value;

    ModificationType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The type with this value, or null. */
    public static ModificationType findByValue(final int value) {
        for (ModificationType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return null;
    }
}
