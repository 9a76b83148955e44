package unnamed;

/**
 * Reads the newly released buddy ids from the reply once the transport has it; the base class delivers it and releases
 * the request id.
 */
final class GetNewlyReleasedBuddyIdsTask extends StubTask {
    private final BuddyServiceClient client;

    GetNewlyReleasedBuddyIdsTask(QueryStub owner, int requestId, ResultCallback5 callback, BuddyServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvGetNewlyReleasedBuddyIds();
    }
}
