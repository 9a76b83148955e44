package unnamed;

/**
 * Reads the paid call rates found for the searched country from the reply once the transport has
 * it; the base class delivers them and releases the request id.
 */
final class SearchPaidCallUserRateTask extends EntryTask {
    private final PaidCallClient client;

    SearchPaidCallUserRateTask(EntryStub owner, int requestId, ResultCallback5 callback, PaidCallClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvSearchPaidCallUserRate();
    }
}
