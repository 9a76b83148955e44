package unnamed;

/**
 * A contact's standing with the user: a friend (NORMAL), recommended, blocked, gone from the
 * service (UNREGISTERED) or deleted. The code is what the contacts table stores.
 */
public enum BuddyStatus {
    NORMAL(0),
    RECOMMENDED(1),
    BLOCKED(2),
    BLOCKED_RECOMMENDED(3),
    UNREGISTERED(4),
    DELETED(5),
    DELETED_BLOCKED(6);

    public final int code;

    BuddyStatus(int code) {
        this.code = code;
    }

    /** The status with the code; null for an unknown code. */
    public static BuddyStatus fromCode(int code) {
        for (BuddyStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }
}
