package unnamed;

/**
 * What the server asks a forced sync to do with its category; SYNC fetches it again. The server sends
 * the numbers.
 */
public enum SyncAction {

    SYNC(0);

    private final int value;

    SyncAction(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Unknown values give null.
     */
    public static SyncAction findByValue(int value) {
        for (SyncAction v : values()) {
            if (v.value == value) {
                return v;
            }
        }
        return null;
    }

}
