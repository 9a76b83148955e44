package unnamed;

/**
 * Reads the popular buddy lists from the reply once the transport has it; the base class delivers it and releases
 * the request id.
 */
final class GetPopularBuddyListsTask extends StubTask {
    private final BuddyServiceClient client;

    GetPopularBuddyListsTask(QueryStub owner, int requestId, ResultCallback5 callback, BuddyServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvGetPopularBuddyLists();
    }
}
