package unnamed;

/**
 * Tells the callback, on the callback executor, that the operation was cancelled; a cancellation
 * reaches it as an error of type CancelledException.
 */
final class CancelCallbackRunnable implements Runnable {
    final RequestReceiveOperation operation;
    final ResultCallback4 callback;

    CancelCallbackRunnable(RequestReceiveOperation operation, ResultCallback4 callback) {
        this.operation = operation;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onFailure(operation, new CancelledException());
    }
}
