package unnamed;

/**
 * What a buddy's on-air broadcast carries: a plain notice, a live camera, a live VoIP call or a
 * recording.
 */
public enum OnAirType {
    NORMAL(1),
    VIDEOCAM(2),
    VOIP(3),
    RECORD(4);

    private final int value;

    private OnAirType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static OnAirType findByValue(int value) {
        for (OnAirType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
