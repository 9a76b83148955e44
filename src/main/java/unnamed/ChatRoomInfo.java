package unnamed;

/**
 * The room a group or one-to-one home belongs to; its chat holds the name shown for it.
 */
public final class ChatRoomInfo {
    public String chatId;

    public ChatRoomInfo(String chatId) {
        this.chatId = chatId;
    }
}
