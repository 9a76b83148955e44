package unnamed;

public final class NotifiedDestroyMessageHandler extends ApiResult {
    public NotifiedDestroyMessageHandler() {
        super(OperationType.NOTIFIED_DESTROY_MESSAGE);
    }

    @Override
    protected final boolean handle(MessageItem message) {
        String chatId = message.param2;

        DestructionManager.getInstance().loadChatNow(chatId);
        // This handler reports false, while every other handler here returns true.
        return false;
    }
}
