package unnamed;

/**
 * An operation from the server waiting in OperationQueueManager's queue for its handler, with how
 * often handling it failed so far. It is known by the operation's revision, which is also the key
 * of its stored row.
 */
final class QueuedOperation {

    final OperationQueueManager manager;
    final ReceiveOperation handler;
    final Operation operation;
    final Long id;
    int failCount;

    QueuedOperation(OperationQueueManager manager, ReceiveOperation handler, Operation operation, int failCount) {
        this.manager = manager;
        this.handler = handler;
        this.operation = operation;
        this.id = Long.valueOf(operation.revision);
        this.failCount = failCount;
    }
}
