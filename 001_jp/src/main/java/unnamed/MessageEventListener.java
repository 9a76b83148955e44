package unnamed;

/**
 * Hears changes to stored messages: 1 when a message's content changed, 2 when it was removed.
 */
public interface MessageEventListener {
    void onMessageEvent(int eventType, MessageEventResult result);
}
