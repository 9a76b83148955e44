package unnamed;

/**
 * Reads the buddy contacts of a category from the reply once the transport has it; the base class delivers it and releases
 * the request id.
 */
final class GetBuddyContactsTask extends StubTask {
    private final BuddyServiceClient client;

    GetBuddyContactsTask(QueryStub owner, int requestId, ResultCallback5 callback, BuddyServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvGetBuddyContacts();
    }
}
