/*
 * Listener that passes the AccountServiceClient's getResult value to the callback. On any
 * exception it skips the base class's service and connection handlers and sends the exception
 * straight to onError.
 */
package unnamed;

final class ResultRequestTask extends AbstractConnectionTask {
    
    final Connection outerConnection;
    final AccountServiceClient value;
    
    ResultRequestTask(Connection connection1, Connection connection2, int type, ResultCallback5 callback, AccountServiceClient value) {
        super(connection2, type, callback);
        outerConnection = connection1;
        this.value = value;
    }
    
    @Override
    protected final Object computeResult() {
        return value.getResult();
    }
    
    @Override
    protected final void handleException(Exception e) {
        if(callback != null) {
            callback.onError(e);
        }
    }
}
