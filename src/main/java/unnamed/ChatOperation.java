package unnamed;

/**
 * A request about one chat, which the chat's screens find by its chat id when the result comes.
 */
public abstract class ChatOperation extends RequestReceiveOperation {

    public final String chatId;

    protected ChatOperation(OperationType opType, String chatId, ResultCallback4 callback) {
        super(opType, callback);
        this.chatId = chatId;
    }
}
