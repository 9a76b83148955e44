package unnamed;

import jp.quatenex.line.barato.model.ChatMessage;

/**
 * Lets a caller that only waits for the server's answer follow a message send: the answer goes to
 * its callback, and a failure before the message reached the server goes there as a failure too.
 */
final class SendListener implements SendMessageListener {

    private final ResultCallback4 callback;

    private SendListener(ResultCallback4 callback) {
        this.callback = callback;
    }

    /** No listener for no callback; a callback that hears the send steps itself is used as is. */
    static SendMessageListener of(ResultCallback4 callback) {
        if (callback instanceof SendMessageListener)
            return (SendMessageListener) callback;
        return callback == null ? null : new SendListener(callback);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSent(ChatMessage message) {
    }

    @Override
    public void onThumbnailReady(long messageId, android.graphics.Bitmap thumbnail, boolean isVideo) {
    }

    @Override
    public void onError(Exception error) {
        callback.onFailure(null, error);
    }

    @Override
    public void onResult(ReceiveOperation operation) {
        callback.onResult(operation);
    }

    @Override
    public void onFailure(ReceiveOperation operation, Throwable error) {
        callback.onFailure(operation, error);
    }
}
