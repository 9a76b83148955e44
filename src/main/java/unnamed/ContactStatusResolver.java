package unnamed;

/**
 * A server contact's standing with the account as the app keeps it (the contacts table's status),
 * in the same way that SynchronizationUtil stores a synced contact.
 */
public final class ContactStatusResolver {

    private ContactStatusResolver() {
    }

    /** FRIEND and an unspecified status are NORMAL; null for a null contact. */
    public static BuddyStatus resolve(final Contact2 contact) {
        if (contact == null) {
            return null;
        }
        if (contact.status == null) {
            return BuddyStatus.NORMAL;
        }
        switch (contact.status) {
            case FRIEND_BLOCKED:
                return BuddyStatus.BLOCKED;
            case RECOMMEND:
                return BuddyStatus.RECOMMENDED;
            case RECOMMEND_BLOCKED:
                return BuddyStatus.BLOCKED_RECOMMENDED;
            case DELETED:
                return BuddyStatus.DELETED;
            case DELETED_BLOCKED:
                return BuddyStatus.DELETED_BLOCKED;
            default:
                return BuddyStatus.NORMAL;
        }
    }
}
