package unnamed;

/**
 * Reads the result of redeeming a paid call voucher from the reply once the transport has it; the
 * base class delivers it and releases the request id.
 */
final class RedeemPaidCallVoucherTask extends EntryTask {
    private final PaidCallClient client;

    RedeemPaidCallVoucherTask(EntryStub owner, int requestId, ResultCallback5 callback, PaidCallClient client) {
        super(owner, requestId, callback);
        this.client = client;
    }

    @Override
    protected final Object compute() {
        return client.recvRedeemPaidCallVoucher();
    }
}
