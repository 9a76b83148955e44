package unnamed;

/**
 * A notification about a chat: its kind (2 invited into a group, 3 an invitation accepted), the
 * chat, the user who caused it and the text to show.
 */
public final class ChatNotification {
    public final int type;
    public final String chatId;
    public final String fromMid;
    public final String message;

    public ChatNotification(int type, String chatId, String fromMid, String message) {
        this.type = type;
        this.chatId = chatId;
        this.fromMid = fromMid;
        this.message = message;
    }
}
