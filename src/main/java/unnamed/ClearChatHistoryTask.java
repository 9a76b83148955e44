package unnamed;

/**
 * Removes the messages of every chat on the server up to the given message; once the server's
 * operation comes back the stored messages of every chat go too and the chats stay in the list,
 * their rows reading no message. A failed call fails the task.
 */
final class ClearChatHistoryTask extends RequestReceiveOperation {
    private final String lastMessageId;

    ClearChatHistoryTask(String lastMessageId, ResultCallback4 callback) {
        super(OperationType.SEND_CHAT_REMOVED, callback);
        this.lastMessageId = lastMessageId;
    }

    @Override
    protected final void execute2(int reqSeq) {
        AccountManager.getDefaultService().removeAllMessages(reqSeq, lastMessageId, new ResultCallback5() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(Throwable error) {
                ClearChatHistoryTask.this.onError(error);
            }
        });
    }

    @Override
    protected final boolean receive(Operation operation) {
        for (Object chatId : ChatDao.listAllChatKeys()) {
            ChatHistoryDao.deleteChat((String) chatId);
        }
        ChatDao.resetChatUnread(null);
        return true;
    }
}
