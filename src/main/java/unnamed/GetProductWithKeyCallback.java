package unnamed;

/**
 * Reply of the asynchronous call for whether the present can be received.
 */
final class GetProductWithKeyCallback extends ProductReplyTask {

    GetProductWithKeyCallback(UnifiedConnection client, int seqId, ResultCallback5 callback, ProductStub stub) {
        super(client, seqId, callback, stub);
    }

    @Override
    protected final Object receive() throws Exception {
        return stub.receiveCanReceivePresent();
    }
}
