/*
 * Base for response listeners that turn one finished request into a callback. onSuccess asks the
 * subclass's computeResult for a value and passes it to the callback's onSuccess. Any exception
 * thrown there, or a failure given to onFailure, goes through handleException to the callback's
 * onError. Both paths release the request id on the connection in a finally block, so the release
 * happens whether the callback succeeds or throws.
 */
package unnamed;

public abstract class AbstractConnectionTask implements ResponseListener2 {
    protected final Connection connection;
    protected final int requestId;
    protected final ResultCallback5 callback;
    
    public AbstractConnectionTask(Connection connection, int requestId, ResultCallback5 callback) {
        this.connection = connection;
        this.requestId = requestId;
        this.callback = callback;
    }
    
    @Override
    public final void onSuccess() {
        // An exception thrown by callback.onSuccess is caught here too, so the callback can then
        // also receive onError for the same call.
        try {
            Object obj = computeResult();
            if (callback != null)
                callback.onSuccess(obj);
            return;
        } catch(Exception e) {
            handleException(e);
        } finally {
            connection.releaseService(requestId);
        }
    }
    
    /**
     * The AsyncFailure must also be an Exception. Otherwise the cast throws, though the service
     * is still released.
     */
    @Override
    public final void onFailure(AsyncFailure e) {
        try {
            handleException((Exception)e);
        } finally {
            connection.releaseService(requestId);
        }
    }
    
    protected void handleException(Exception e) {
        try {
            if (e instanceof ServiceException) {
                Connection.handleServiceException((ServiceException)e);
            } else if (e instanceof ConnectionException) {
                connection.handleConnectionException((ConnectionException)e);
            }
        } catch(Exception e1) {
            // a failure while handling replaces the reported exception
            e = e1;
        }
        if (callback != null)
            callback.onError(e);
    }
    
    protected abstract Object computeResult() throws ServiceException, ConnectionException;
}
