package unnamed;

/**
 * How a contact stands with the account, as the server reports it.
 */
public enum ContactStatus {
    UNSPECIFIED(0),
    FRIEND(1),
    FRIEND_BLOCKED(2),
    RECOMMEND(3),
    RECOMMEND_BLOCKED(4),
    DELETED(5),
    DELETED_BLOCKED(6);

    private final int value;

    private ContactStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    /** Null for an unknown value. */
    public static ContactStatus findByValue(int value) {
        for (ContactStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return null;
    }
}
