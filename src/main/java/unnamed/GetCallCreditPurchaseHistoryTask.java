package unnamed;

/**
 * Reads the call credit purchase history from the reply once the transport has it; the base class delivers it and releases
 * the request id.
 */
final class GetCallCreditPurchaseHistoryTask extends EntryTask {
    private final PaidCallClient client;

    GetCallCreditPurchaseHistoryTask(EntryStub owner, int requestId, ResultCallback5 callback, PaidCallClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvGetCallCreditPurchaseHistory();
    }
}
