package unnamed;

/**
 * Tells the server that the messages of a chat were read on this device, up to the given message.
 * When the server's operation comes back those messages are marked read here too; a failed call
 * reaches the caller's callback as an error.
 */
public final class SendChatCheckedOperation extends ChatOperation {

    private final String lastMessageId;

    public SendChatCheckedOperation(String chatId, String lastMessageId, ResultCallback4 callback) {
        super(OperationType.SEND_CHAT_CHECKED, chatId, callback);
        this.lastMessageId = lastMessageId;
    }

    @Override
    protected final void execute2(int reqSeq) {
        AccountManager.getDefaultService().sendChatChecked(reqSeq, chatId, lastMessageId, (byte) 0, new ResultCallback5() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(Throwable error) {
                SendChatCheckedOperation.this.onError(error);
            }
        });
    }

    @Override
    protected final boolean receive(Operation operation) {
        ChatHistoryDao.markMessagesRead(chatId, lastMessageId, true);
        return true;
    }
}
