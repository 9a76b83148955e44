package unnamed;

/**
 * Reads the detail of one buddy from the reply once the transport has it; the base class delivers it and releases
 * the request id.
 */
final class GetBuddyDetailTask extends StubTask {
    private final BuddyServiceClient client;

    GetBuddyDetailTask(QueryStub owner, int requestId, ResultCallback5 callback, BuddyServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvGetBuddyDetail();
    }
}
