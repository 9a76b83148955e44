package unnamed;

/**
 * Tells the server that a private message was seen, which starts its expiry; with
 * deleteLocalCopy the message is also removed from this device once the server agreed. The
 * callback hears the server's answer.
 */
public final class PrivateMessageOperation extends ChatOperation {

    public final String serverMessageId;
    private final boolean deleteLocalCopy;

    public PrivateMessageOperation(String chatId, String serverMessageId, boolean deleteLocalCopy, ResultCallback4 callback) {
        super(OperationType.NOTIFIED_DESTROY_MESSAGE, chatId, callback);
        this.serverMessageId = serverMessageId;
        this.deleteLocalCopy = deleteLocalCopy;
    }

    @Override
    protected final void execute2(int reqSeq) {
        AccountManager.getDefaultService().destroyMessage(reqSeq, chatId, serverMessageId, new ResultCallback5() {
            @Override
            public void onSuccess(Object result) {
                if (deleteLocalCopy) {
                    ChatHistoryDao.deleteMessagesByIds(DatabaseManager.getWritable(DbType.MAIN), new String[] { serverMessageId });
                }
                executeCallback();
            }

            @Override
            public void onError(Throwable error) {
                PrivateMessageOperation.this.onError(error);
            }
        });
    }

    @Override
    protected final boolean receive(Operation operation) {
        return true;
    }
}
