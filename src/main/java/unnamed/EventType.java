package unnamed;

/**
 * The event a shop product belongs to, if any: an event product is one the shop lists among its
 * event packages.
 */
public enum EventType {
    NO_EVENT(0),
    EVENT(1);

    private final int value;

    private EventType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static EventType findByValue(int value) {
        for (EventType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
