package unnamed;

/**
 * Reply of the asynchronous call for the presents sent.
 */
final class GetProductSummaryByIdCallback extends ProductReplyTask {

    GetProductSummaryByIdCallback(UnifiedConnection client, int seqId, ResultCallback5 callback, ProductStub stub) {
        super(client, seqId, callback, stub);
    }

    @Override
    protected final Object receive() throws Exception {
        return stub.receiveGetSentPresents();
    }
}
