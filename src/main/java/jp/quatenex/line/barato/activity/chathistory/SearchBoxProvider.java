package jp.quatenex.line.barato.activity.chathistory;

import unnamed.ChatDao;
import unnamed.ChatRoomSettings2;
import unnamed.DatabaseManager;
import unnamed.DbType;

/**
 * Saves the message timer picked in the timer dialog for the open chat: the chat row keeps its
 * seconds, and the loaded room settings take the option at once.
 */
final class SearchBoxProvider implements Runnable {

    final ChatHistoryActionListener listener;
    final TimerOption option;

    SearchBoxProvider(ChatHistoryActionListener listener, TimerOption option) {
        this.listener = listener;
        this.option = option;
    }

    @Override
    public final void run() {
        String chatId = ChatHistoryManager.getChatId();
        ChatRoomSettings2 room = ChatHistoryManager.getRoom();
        if (chatId == null || room == null) {
            return;
        }
        ChatDao.setChatTimestamp(DatabaseManager.getWritable(DbType.MAIN), chatId, option.seconds);
        room.setTheme(option);
    }
}
