package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tells chat list rows whether their chat has news that the unread count does not show: unread
 * messages in the database, or a message that was sent again since the row last asked.
 */
public final class UnreadCounter {

    private static final UnreadCounter instance = new UnreadCounter();

    private final Set<String> refreshed = Collections.synchronizedSet(new HashSet<String>());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private UnreadCounter() {
    }

    public static UnreadCounter getInstance() {
        return instance;
    }

    /** Marks the chat as changed until its row checks it. */
    public void refresh(String chatId) {
        if (chatId != null) {
            refreshed.add(chatId);
        }
    }

    /**
     * Answers on a background thread through onChatUpdateChecked; a chat marked by refresh counts
     * once.
     */
    public void checkUpdate(final String chatId, final ChatUpdateListener listener) {
        if (chatId == null || listener == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean updated = refreshed.remove(chatId) || ChatDao.getUnreadCount(chatId) > 0;
                listener.onChatUpdateChecked(chatId, updated);
            }
        });
    }
}
