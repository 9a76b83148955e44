package unnamed;

/**
 * Tells the callback, on the callback executor, that the operation was cancelled; a cancellation
 * reaches it as an error of type CancelledException.
 */
final class CancelCallbackRunnable implements Runnable {
    final RequestReceiveOperation operation;
    final OperationCallback callback;

    CancelCallbackRunnable(RequestReceiveOperation operation, OperationCallback callback) {
        this.operation = operation;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onError(operation, new CancelledException());
    }
}
