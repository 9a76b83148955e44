package unnamed;

/**
 * The request that marks a chat read up to one message (SEND_CHAT_CHECKED). ReadMessageCallback
 * marks the message read once the server accepted it, or once it turned out to be gone while still
 * recent.
 */
public abstract class ReadMessageRequest extends RequestReceiveOperation {
    final String messageId;

    protected ReadMessageRequest(String messageId, ResultCallback4 callback) {
        super(OperationType.SEND_CHAT_CHECKED, callback);
        this.messageId = messageId;
    }

    /** Stores the read mark of the message; fromServer tells whether the server confirmed it. */
    abstract void markRead(boolean fromServer, String messageId);
}
