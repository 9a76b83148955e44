package unnamed;

/**
 * Tells the callback, on the callback executor, that the operation was completed.
 */
final class CompleteCallbackRunnable implements Runnable {
    final RequestReceiveOperation operation;
    final ResultCallback4 callback;

    CompleteCallbackRunnable(RequestReceiveOperation operation, ResultCallback4 callback) {
        this.operation = operation;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onResult(operation);
    }
}
