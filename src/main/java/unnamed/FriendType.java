package unnamed;

/**
 * The pay action that friends are checked as eligible for.
 */
public enum FriendType {
    TRANSFER(1),
    REQUEST(2);

    private final int value;

    private FriendType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Returns null for a value that no constant has.
     */
    public static FriendType findByValue(int value) {
        for (FriendType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return null;
    }
}
