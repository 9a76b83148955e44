package jp.quatenex.line.barato.activity.chathistory;

import jp.quatenex.line.barato.util.BackgroundExecutor;

import unnamed.ChatHistoryDao;
import unnamed.StringUtils;

/**
 * Sends the read mark of the chat on the chat screen. update runs once the screen has loaded a
 * chat and marks the newest unread received message; flush sends again, when the screen pauses,
 * the marks whose sending failed.
 */
final class ReadStatusUpdater {

    private ReadStatusUpdater() {
    }

    static void update(ChatHistoryActivity activity, ChatHistoryState state) {
        if (state == null || activity.isFinishing()) {
            return;
        }
        final String chatId = state.getRoomId();
        if (StringUtils.isEmpty(chatId)) {
            return;
        }
        BackgroundExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                FailedChatCache.submitFailedChat(chatId, ChatHistoryDao.getFirstReceivedId(chatId));
            }
        });
    }

    static void flush() {
        FailedChatCache.getInstance().refreshAsync();
    }
}
