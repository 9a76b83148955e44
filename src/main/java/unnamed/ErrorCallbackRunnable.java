package unnamed;

/**
 * Tells the callback, on the callback executor, that the operation failed.
 */
final class ErrorCallbackRunnable implements Runnable {
    final RequestReceiveOperation operation;
    final ResultCallback4 callback;
    final Throwable error;

    ErrorCallbackRunnable(RequestReceiveOperation operation, ResultCallback4 callback, Throwable error) {
        this.operation = operation;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public final void run() {
        callback.onFailure(operation, error);
    }
}
