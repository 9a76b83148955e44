package unnamed;

/**
 * Tells the callback, on the callback executor, that the operation was completed.
 */
final class CompleteCallbackRunnable implements Runnable {
    final RequestReceiveOperation operation;
    final OperationCallback callback;

    CompleteCallbackRunnable(RequestReceiveOperation operation, OperationCallback callback) {
        this.operation = operation;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onResult(operation);
    }
}
