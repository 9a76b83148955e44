package unnamed;

/**
 * The request that removes a chat's messages on the server (SEND_CHAT_REMOVED). ReinviteCallback
 * completes it for its chat once the server accepted the removal.
 */
public abstract class ReinviteHandler extends RequestReceiveOperation {
    final String chatId;

    protected ReinviteHandler(String chatId, ResultCallback4 callback) {
        super(OperationType.SEND_CHAT_REMOVED, callback);
        this.chatId = chatId;
    }

    /** Finishes the removal for the chat; success tells whether the server accepted it. */
    abstract void complete(boolean success, String chatId);
}
