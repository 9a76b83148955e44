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
                ChatDao.resetChatUnread(chatId);
                new BadgeCountUpdater().run();
            }
        });
    }
}
