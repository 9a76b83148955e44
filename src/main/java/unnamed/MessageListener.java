package unnamed;

/** Gets the typing and message-receiving events of the chats it listens to. */
public interface MessageListener {
    void onChatEvent(MessageEvent event);
}
