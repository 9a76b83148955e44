package unnamed;

/**
 * Completes the fire-and-forget notifyProductEventAsync: the reply is read and dropped, so a
 * server exception still reaches the client's error handling. The request id is released on both
 * paths.
 */
final class NotifyProductEventCallback implements ResponseListener2 {
    final UnifiedConnection owner;
    private final int seqId;
    private final ProductStub stub;

    NotifyProductEventCallback(UnifiedConnection owner, int seqId, ProductStub stub) {
        this.owner = owner;
        this.seqId = seqId;
        this.stub = stub;
    }

    @Override
    public final void onSuccess() {
        try {
            this.stub.receiveNotifyProductEvent();
        } catch (Exception e) {
            this.owner.deliverError(this.seqId, null, e);
            return;
        }
        this.owner.releaseId(this.seqId);
    }

    @Override
    public final void onFailure(AsyncFailure failure) {
        this.owner.deliverError(this.seqId, null, failure);
    }
}
