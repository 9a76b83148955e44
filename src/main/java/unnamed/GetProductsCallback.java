package unnamed;

/**
 * Reply of the asynchronous call for the product showcase.
 */
final class GetProductsCallback extends ProductReplyTask {

    GetProductsCallback(UnifiedConnection client, int seqId, ResultCallback5 callback, ProductStub stub) {
        super(client, seqId, callback, stub);
    }

    @Override
    protected final Object receive() throws Exception {
        return stub.receiveGetShowcase();
    }
}
