package unnamed;

/**
 * Hands the outcome of one BatchQueue batch to the queue on its callback executor: a result goes
 * to onBatchResult, a failure with the batch request to onBatchError. What the queue's handlers
 * throw is dropped, so one bad callback does not stop the callback thread.
 */
final class ResultNotifier implements Runnable {

    final BatchQueue owner;
    private final Object value;
    private final Object input;
    private final Throwable error;
    private final boolean success;

    /**
     * For a success value is the batch's result; for a failure it is the batch request, and input
     * the item whose offer sent it.
     */
    ResultNotifier(BatchQueue owner, Object value, Object input, Throwable error, boolean success) {
        this.owner = owner;
        this.value = value;
        this.input = input;
        this.error = error;
        this.success = success;
    }

    @Override
    public final void run() {
        try {
            if (success) {
                owner.onBatchResult(input, value);
            } else {
                owner.onBatchError(value, error);
            }
        } catch (Throwable ignored) {
            // the queue goes on with the next batch
        }
    }
}
