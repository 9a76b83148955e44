package unnamed;

/**
 * Reads the SEND_CHAT_REMOVED operation: its first parameter names the chat that was removed.
 */
public final class ChatRemovedHandler {

    private ChatRemovedHandler() {
    }

    public static String getChatId(Operation operation) {
        return operation.param1;
    }
}
