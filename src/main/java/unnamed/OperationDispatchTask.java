/*
 * Runnable posted by HandlerDispatcher.onEvent. When the Handler runs it, it passes the stored
 * operation to the dispatcher's onOperation.
 */
package unnamed;

final class OperationDispatchTask implements Runnable {
    final HandlerDispatcher dispatcher;
    private final Operation mOperation;

    OperationDispatchTask(HandlerDispatcher dispatcher, Operation op) {
        this.dispatcher = dispatcher;
        this.mOperation = op;
    }

    @Override
    public final void run() {
        this.dispatcher.onOperation(this.mOperation);
    }
}
