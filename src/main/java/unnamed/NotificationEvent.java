package unnamed;

/**
 * A message notification as it is handed to the listeners of received operations: its type (1 a
 * message, 4 a call), the chat, the sender, the name to show (null to hide it), the text, and the
 * operation revision and message id it came from.
 */
public final class NotificationEvent {
    public final int type;
    public final String chatId;
    public final String from;
    public final String senderName;
    public final String text;
    public final long revision;
    public final String messageId;

    public NotificationEvent(int type, String chatId, String from, String senderName, String text, long revision,
            String messageId) {
        this.type = type;
        this.chatId = chatId;
        this.from = from;
        this.senderName = senderName;
        this.text = text;
        this.revision = revision;
        this.messageId = messageId;
    }
}
