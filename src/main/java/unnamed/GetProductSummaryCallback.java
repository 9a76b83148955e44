package unnamed;

/**
 * Reply of the asynchronous call for the purchased products.
 */
final class GetProductSummaryCallback extends ProductReplyTask {

    GetProductSummaryCallback(UnifiedConnection client, int seqId, ResultCallback5 callback, ProductStub stub) {
        super(client, seqId, callback, stub);
    }

    @Override
    protected final Object receive() throws Exception {
        return stub.receiveGetPurchasedProducts();
    }
}
