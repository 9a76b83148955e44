package unnamed;

/**
 * Tells the server that the messages of a chat up to its latest one were removed on this device.
 * When the server's operation comes back the chat is also hidden here, if the caller asked for
 * that; a failed call reaches the caller's callback as an error.
 */
public final class SendChatRemovedOperation extends ChatOperation {

    private final String lastMessageId;
    private final boolean hideChat;

    public SendChatRemovedOperation(String chatId, String lastMessageId, boolean hideChat, ResultCallback4 callback) {
        super(OperationType.SEND_CHAT_REMOVED, chatId, callback);
        this.lastMessageId = lastMessageId;
        this.hideChat = hideChat;
    }

    @Override
    protected final void execute2(int reqSeq) {
        AccountManager.getDefaultService().sendChatRemoved(reqSeq, chatId, lastMessageId, new ResultCallback5() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(Throwable error) {
                SendChatRemovedOperation.this.onError(error);
            }
        });
    }

    @Override
    protected final boolean receive(Operation operation) {
        if (hideChat) {
            ChatBo.hideChat(chatId);
        }
        return true;
    }
}
