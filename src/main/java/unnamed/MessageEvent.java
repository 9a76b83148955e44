package unnamed;

/**
 * One typing or message-receiving event of a chat: the chat's key, what it is doing, and when.
 * The dispatcher reuses these objects.
 */
public final class MessageEvent {
    public String key;
    public TypingStatus state = TypingStatus.REST;
    public long timestamp;
}
