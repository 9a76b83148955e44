package unnamed;

/**
 * Looks up the stored chat room of a group or room id.
 */
public final class ChatRoomRepository {

    private ChatRoomRepository() {
    }

    /** The room with the id, or null when no chat row is stored for it. */
    public static ChatRoomInfo getChatRoom(String chatId) {
        return ChatDao.getChat(chatId) != null ? new ChatRoomInfo(chatId) : null;
    }
}
