package unnamed;

/**
 * The outcome of a change to a stored message: whether it worked, and the message as it is now.
 */
public final class MessageEventResult {

    public final boolean success;
    public final MessageRecord message;

    public MessageEventResult(boolean success, MessageRecord message) {
        this.success = success;
        this.message = message;
    }
}
