/*
 * Listener whose result pairs the response headers read from the ThriftHttpClient with the body
 * taken from the AccountServiceClient, in one ConnectionResult2. The second connection given to
 * the constructor is the one released after the call.
 */
package unnamed;

final class AuthRequestTask extends AbstractConnectionTask {
    
    final Connection outerConnection;
    final ThriftHttpClient headerProvider;
    final AccountServiceClient value;
    
    AuthRequestTask(Connection connection, Connection connection1, int type, ResultCallback5 callback, ThriftHttpClient headerProvider, AccountServiceClient value) {
        super(connection1, type, callback);
        outerConnection = connection;
        this.headerProvider = headerProvider;
        this.value = value;
    }
    
    @Override
    protected final Object computeResult() {
        return new ConnectionResult2(headerProvider.getResponseHeaders(), value.getBody());
    }
}
