package unnamed;

/**
 * Reads the promoted buddy contacts from the reply once the transport has it; the base class delivers it and releases
 * the request id.
 */
final class GetPromotedBuddyContactsTask extends StubTask {
    private final BuddyServiceClient client;

    GetPromotedBuddyContactsTask(QueryStub owner, int requestId, ResultCallback5 callback, BuddyServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvGetPromotedBuddyContacts();
    }
}
