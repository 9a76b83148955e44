package unnamed;

/**
 * The mobile carrier that a request authenticates through; NOT_SPECIFIED when no carrier login is
 * used.
 */
public enum AuthRequest {
    NOT_SPECIFIED(0),
    JP_DOCOMO(1),
    JP_AU(2),
    JP_SOFTBANK(3);

    private final int value;

    private AuthRequest(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static AuthRequest findByValue(int value) {
        for (AuthRequest item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
