package unnamed;

public final class NotifiedAddContactHandler extends ReceiveOperation {
    public NotifiedAddContactHandler() {
        super(OperationType.NOTIFIED_ADD_CONTACT);
    }

    @Override
    protected final boolean receive(Operation message) {
        // Nothing is done locally; the notice is only acknowledged.
        return true;
    }
}
