package unnamed;

import jp.quatenex.line.barato.BadgeCountUpdater;
import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * Clears the opened chat's unread count and updates the launcher badge, away from the UI thread.
 */
public final class BadgeUpdater {

    private BadgeUpdater() {
    }

    public static void update(final String chatId) {
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                // marks the chat read (read count = message count); its row keeps its last message
                ChatDao.updateChatTitle(chatId, null, true);
                new BadgeCountUpdater().run();
            }
        });
    }
}
