package unnamed;

/**
 * The journal id of a spam report: the chat and the newest message that the report covers.
 */
public final class JournalIdCreator {

    public static String create(String chatId) {
        String latest = ChatHistoryDao.getLatestMessageId(chatId);
        return latest == null ? chatId : chatId + "_" + latest;
    }
}
