package unnamed;

public final class NotifiedAddContactHandler extends ApiResult {
    public NotifiedAddContactHandler() {
        super(OperationType.NOTIFIED_ADD_CONTACT);
    }

    @Override
    protected final boolean handle(MessageItem message) {
        // Nothing is done locally; the notice is only acknowledged.
        return true;
    }
}
