package unnamed;

/**
 * Hears whether the address book may be sent to the server: once it may not, a friend sync that
 * is running stops before it sends more of it.
 */
public final class ContactSyncManager {

    private static final ContactSyncManager instance = new ContactSyncManager();

    private ContactSyncManager() {
    }

    public static ContactSyncManager getInstance() {
        return instance;
    }

    public void setAllowSendContact(boolean allowed) {
        if (!allowed) {
            BuddySyncManager.getInstance().stop();
        }
    }
}
