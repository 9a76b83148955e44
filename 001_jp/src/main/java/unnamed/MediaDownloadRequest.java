package unnamed;

/**
 * Opens a private chat message: a content receipt for the chat and server message id tells the
 * server (and so the sender) that the content was seen. Runs on the shared executor and reports
 * through the ResultCallback4 given.
 * With markOpened, a successful receipt also marks the local message opened and starts its
 * destruction from the message's own timer; the image viewer passes false because it computes the
 * expiry from the display seconds itself.
 */
public final class MediaDownloadRequest extends RetryableOperationHandler {

    final String chatId;
    final String messageId;
    final boolean markOpened;

    public MediaDownloadRequest(String chatId, String messageId, boolean markOpened, ResultCallback4 callback) {
        super(OperationType.SEND_MESSAGE_RECEIPT, callback);
        this.chatId = chatId;
        this.messageId = messageId;
        this.markOpened = markOpened;
    }

    @Override
    protected final void doRequest(int param) {
        ConnectionManager.getConnection().sendContentReceipt(getRequestType(), chatId, messageId, new MediaDownloadCallback(this));
    }

    /** The receipt's own operation needs no local work beyond what the callback did. */
    @Override
    protected final boolean handle(Operation message) {
        return true;
    }
}
