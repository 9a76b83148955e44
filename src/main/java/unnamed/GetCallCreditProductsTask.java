package unnamed;

/**
 * Reads the call credit products from the reply once the transport has it; the base class delivers it and releases
 * the request id.
 */
final class GetCallCreditProductsTask extends EntryTask {
    private final PaidCallClient client;

    GetCallCreditProductsTask(EntryStub owner, int requestId, ResultCallback5 callback, PaidCallClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvGetCallCreditProducts();
    }
}
