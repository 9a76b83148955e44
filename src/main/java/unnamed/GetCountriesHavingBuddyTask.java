package unnamed;

/**
 * Reads the countries that have buddies from the reply once the transport has it; the base class delivers it and releases
 * the request id.
 */
final class GetCountriesHavingBuddyTask extends StubTask {
    private final BuddyServiceClient client;

    GetCountriesHavingBuddyTask(QueryStub owner, int requestId, ResultCallback5 callback, BuddyServiceClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvGetCountriesHavingBuddy();
    }
}
