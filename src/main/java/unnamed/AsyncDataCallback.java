/*
 * Completes one asynchronous DataClient request. The subclass's computeValue reads the reply from
 * the stub, and the result or error goes to the optional ResultCallback5. The finally blocks give
 * the request id back through releaseService whether the call worked or not.
 */
package unnamed;

import org.apache.thrift.TException;

abstract class AsyncDataCallback implements ResponseListener2 {
    private final int requestId;
    private final ResultCallback5 listener;
    final DataClient client;

    AsyncDataCallback(DataClient client, int requestId, ResultCallback5 callback) {
        this.client = client;
        this.requestId = requestId;
        this.listener = callback;
    }

    @Override
    public final void onSuccess() {
        try {
            Object value = computeValue();
            if (this.listener != null) {
                this.listener.onSuccess(value);
            }
        } catch (Exception exc) {
            dispatchError(exc);
        } finally {
            // Runs after the listener returns or after dispatchError, so the stub stays borrowed
            // until the caller has seen the outcome.
            this.client.releaseService(this.requestId);
        }
    }

    @Override
    public final void onFailure(AsyncFailure err) {
        try {
            dispatchError((Exception) err);
        } finally {
            this.client.releaseService(this.requestId);
        }
    }

    protected abstract Object computeValue();

    private final void dispatchError(Exception exc) {
        try {
            if ((exc instanceof ServiceException)) {
                DataClient.handleServiceException((ServiceException)exc);
            } else if ((exc instanceof TException)) {
                this.client.handleConnectionException((TException)exc);
            }
        } catch (Exception inner) {
            exc = inner;
        }

        // With a null listener, errors still reach the client's handlers but go nowhere else.
        if (this.listener != null)
            this.listener.onError(exc);
    }
}
