package unnamed;

/**
 * Completes requestPresentBatch (placePurchaseOrderWithLineCoin): on success the order result is
 * read from the stub that sent it and handed to the callback; a failure goes through the client's
 * error handling. The request id is released on both paths.
 */
final class NotifyCallback implements ResponseListener2 {
    final UnifiedConnection owner;
    private final int seqId;
    private final ResultCallback5 callback;
    private final ProductStub stub;

    NotifyCallback(UnifiedConnection owner, int seqId, ResultCallback5 callback, ProductStub stub) {
        this.owner = owner;
        this.seqId = seqId;
        this.callback = callback;
        this.stub = stub;
    }

    @Override
    public final void onSuccess() {
        Object result;
        try {
            result = this.stub.receivePlacePurchaseOrderWithLineCoin();
        } catch (Exception e) {
            this.owner.deliverError(this.seqId, this.callback, e);
            return;
        }
        try {
            if (this.callback != null) {
                this.callback.onSuccess(result);
            }
        } finally {
            this.owner.releaseId(this.seqId);
        }
    }

    @Override
    public final void onFailure(AsyncFailure failure) {
        this.owner.deliverError(this.seqId, this.callback, failure);
    }
}
