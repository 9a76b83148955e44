package unnamed;

/**
 * Reads the rich menu contents from the reply once the transport has it; the base class delivers it and releases
 * the request id.
 */
final class GetRichMenuContentsTask extends StubTask {
    private final BuddyServiceClient client;

    GetRichMenuContentsTask(QueryStub owner, int requestId, ResultCallback5 callback, BuddyServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvGetRichMenuContents();
    }
}
