package unnamed;

/**
 * Clears the stored messages of one chat and completes; the chat stays in the list. A failure of
 * the database fails the task.
 */
final class ClearChatHistoryTask extends RequestReceiveOperation {
    private final String chatId;

    ClearChatHistoryTask(String chatId, ResultCallback4 callback) {
        super(OperationType.SEND_CHAT_REMOVED, callback);
        this.chatId = chatId;
    }

    @Override
    protected final void execute2(int reqSeq) {
        ChatHistoryDao.deleteChat(chatId);
        executeCallback();
    }

    @Override
    protected final boolean receive(Operation operation) {
        return true;
    }
}
