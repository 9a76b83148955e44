package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The stored profiles of contacts, read once from the contacts table and kept by mid.
 */
public final class ContactManager {

    private static final ContactManager instance = new ContactManager();

    private final ConcurrentHashMap<String, ChatInfo> cache = new ConcurrentHashMap<String, ChatInfo>();

    private ContactManager() {
    }

    public static ContactManager getInstance() {
        return instance;
    }

    /** The contact with the mid; null when it is not stored. */
    public final ChatInfo getContact(String mid) {
        if (mid == null) {
            return null;
        }
        ChatInfo contact = cache.get(mid);
        if (contact == null) {
            contact = ChatRoomCache.getContact(DatabaseManager.getReadable(DbType.MAIN), mid);
            if (contact != null) {
                cache.put(mid, contact);
            }
        }
        return contact;
    }

    public final void remove(String mid) {
        if (mid != null) {
            cache.remove(mid);
        }
    }

    public final void clearCache() {
        cache.clear();
    }
}
