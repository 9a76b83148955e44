package unnamed;

import org.apache.thrift.TException;

/**
 * Reads the reply of one asynchronous product service call and hands the result, or the error, to
 * the caller's callback. The request id goes back to the client on every path.
 */
abstract class ProductReplyTask implements ResponseListener2 {
    final UnifiedConnection client;
    private final int seqId;
    private final ResultCallback5 callback;
    final ProductStub stub;

    ProductReplyTask(UnifiedConnection client, int seqId, ResultCallback5 callback, ProductStub stub) {
        this.client = client;
        this.seqId = seqId;
        this.callback = callback;
        this.stub = stub;
    }

    /** Reads the reply from the stub. */
    protected abstract Object receive() throws Exception;

    @Override
    public final void onSuccess() {
        Object result;
        try {
            result = receive();
        } catch (Exception e) {
            client.deliverError(seqId, callback, e);
            return;
        }
        client.releaseId(seqId);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public final void onFailure(AsyncFailure failure) {
        client.deliverError(seqId, callback, failure);
    }
}
