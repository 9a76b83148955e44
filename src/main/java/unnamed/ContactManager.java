package unnamed;

/**
 * The stored profiles of contacts by mid, as the chat screens read them; the contact cache holds
 * them.
 */
public final class ContactManager {

    private static final ContactManager instance = new ContactManager();

    private ContactManager() {
    }

    public static ContactManager getInstance() {
        return instance;
    }

    /** The contact with the mid; null when it is not stored. */
    public final Buddy getContact(String mid) {
        return ChatCache.getInstance().getCachedChat(mid);
    }

    /** Drops the contact, so the next read loads it again. */
    public final void remove(String mid) {
        if (mid != null) {
            ChatCache.getInstance().evict(mid);
        }
    }

    public final void clearCache() {
        ChatCache.getInstance().clearMemory();
    }

    /** Drops the contact and tells the contact screens to read it again. */
    public final void refreshContact(String mid) {
        remove(mid);
        ChangeNotifier.getInstance().notifyChanged("contacts");
    }
}
