package unnamed;

/**
 * Reads the buddy contacts that match a query from the reply once the transport has it; the base class delivers it and releases
 * the request id.
 */
final class FindBuddyContactsByQueryTask extends StubTask {
    private final BuddyServiceClient client;

    FindBuddyContactsByQueryTask(QueryStub owner, int requestId, ResultCallback5 callback, BuddyServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvFindBuddyContactsByQuery();
    }
}
