package unnamed;

/**
 * Hears whether a chat has messages that were not seen yet, when that was checked.
 */
public interface ChatUpdateListener {
    void onChatUpdateChecked(String chatId, boolean hasUnreadMsg);
}
