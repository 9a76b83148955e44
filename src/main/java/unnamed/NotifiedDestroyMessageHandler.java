/*
 * Reacts to a message destruction notice by asking DestructionManager to load the chat named in
 * param2 at once, then returns false.
 */
package unnamed;

public final class NotifiedDestroyMessageHandler extends ReceiveOperation {
    public NotifiedDestroyMessageHandler() {
        super(OperationType.NOTIFIED_DESTROY_MESSAGE);
    }

    @Override
    protected final boolean receive(Operation message) {
        String chatId = message.param2;

        DestructionManager.getInstance().loadChatNow(chatId);
        return false;
    }
}
