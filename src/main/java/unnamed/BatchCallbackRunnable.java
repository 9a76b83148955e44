package unnamed;

/**
 * Hands one result of a BatchQueue to the callback that asked for it, on the queue's callback
 * executor.
 */
final class BatchCallbackRunnable implements Runnable {
    final BatchQueue owner;
    private final Object result;
    private final ResultCallback5 callback;

    BatchCallbackRunnable(BatchQueue owner, Object result, ResultCallback5 callback) {
        this.owner = owner;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onSuccess(result);
    }
}
