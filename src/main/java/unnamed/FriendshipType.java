package unnamed;

/**
 * Whether a contact is the user's friend.
 */
public enum FriendshipType {
    NONE(0),
    FRIEND(1);

    private final int value;

    private FriendshipType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** Null for an unknown value. */
    public static FriendshipType findByValue(int value) {
        for (FriendshipType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
