/*
 * Handles an end-of-operation message by completing the task registered under its param1 and
 * param2, when a message is given, and then clearing the whole task registry.
 */
package unnamed;

public final class EndOfOperationHandler extends ReceiveOperation {
    public EndOfOperationHandler() {
        super(OperationType.END_OF_OPERATION);
    }

    @Override
    protected final boolean receive(Operation message)
    {
        if (message != null) {
            TaskRegistry.getInstance().complete(message.param1, message.param2);
        }
        TaskRegistry.getInstance().clear();
        return true;
    }
}
