package unnamed;

/**
 * Reply of the asynchronous call for one product.
 */
final class GetProductCallback extends ProductReplyTask {

    GetProductCallback(UnifiedConnection client, int seqId, ResultCallback5 callback, ProductStub stub) {
        super(client, seqId, callback, stub);
    }

    @Override
    protected final Object receive() throws Exception {
        return stub.receiveGetProduct();
    }
}
