package unnamed;

/**
 * What happened to a user's public key chain, as a key chain notice reports it.
 */
public enum PublicKeyState {
    REGISTERED(1),
    UPDATED(2),
    REMOVED(3);

    private final int value;

    private PublicKeyState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static PublicKeyState findByValue(int value) {
        for (PublicKeyState item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
