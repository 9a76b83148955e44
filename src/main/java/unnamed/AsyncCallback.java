/*
 * Turns the transport's success or failure signal for one SettingsClient request into a call on
 * the caller's ResultCallback5. Subclasses read the reply in computeValue, and errors pass through
 * the client's handlers before they reach the listener. Both paths hand the request id back
 * through releaseService in a finally block, so the stub is released whatever the outcome.
 */
package unnamed;

import org.apache.thrift.TException;

abstract class AsyncCallback implements ResponseListener2 {
    private final int requestId;
    private final ResultCallback5 listener;
    final SettingsClient client;

    AsyncCallback(SettingsClient client, int requestId, ResultCallback5 callback) {
        this.client = client;
        this.requestId = requestId;
        this.listener = callback;
    }

    @Override
    public final void onSuccess() {
        try {
            // An exception from computeValue, or from the listener's own onSuccess, falls to
            // dispatchError, so the listener can then get onError as well.
            Object value = computeValue();
            if (this.listener != null) {
                this.listener.onSuccess(value);
            }
        } catch (Exception exc) {
            dispatchError(exc);
        } finally {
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
                SettingsClient.handleServiceException((ServiceException)exc);
            } else if ((exc instanceof TException)) {
                this.client.handleConnectionException((TException)exc);
            }
        } catch (Exception inner) {
            // If a handler throws, that exception replaces the original one as the value passed to
            // onError.
            exc = inner;
        }

        if (this.listener != null)
            this.listener.onError(exc);
    }
}
