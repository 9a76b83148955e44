package unnamed;

/**
 * Waits for the server's answer to a free product's purchase order: on arrival the order result
 * is read from the stub and handed to the callback; a failed call hands the error over. Either
 * way the request's id goes back to the pool.
 */
final class RequestCallback implements ResponseListener2 {
    final UnifiedConnection client;
    final int seqId;
    final ResultCallback5 callback;
    final ProductStub stub;

    RequestCallback(UnifiedConnection client, int seqId, ResultCallback5 callback, ProductStub stub) {
        this.client = client;
        this.seqId = seqId;
        this.callback = callback;
        this.stub = stub;
    }

    @Override
    public final void onSuccess() {
        try {
            Object result = stub.receivePlacePurchaseOrderForFreeProduct();
            if (callback != null) {
                callback.onSuccess(result);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        } finally {
            client.releaseId(seqId);
        }
    }

    @Override
    public final void onFailure(AsyncFailure failure) {
        try {
            if (callback != null) {
                callback.onError(failure);
            }
        } finally {
            client.releaseId(seqId);
        }
    }
}
