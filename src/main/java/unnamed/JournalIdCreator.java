package unnamed;

import java.util.List;

/**
 * The journal of a spam report: the ids of the chat's messages that the report sends along.
 */
public final class JournalIdCreator {

    public static List<String> create(String chatId) {
        return ChatHistoryDao.listMessageIds(chatId);
    }
}
