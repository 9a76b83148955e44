/*
 * Completes a fetchOperations request by pairing the response headers from credentials with the
 * received operations in one AuthResult for the callback.
 */
package unnamed;

import org.apache.thrift.TException;

final class SessionTask extends AbstractServiceTask {
    final TalkServiceProxy parent2;
    final ThriftHttpClient credentials;
    final AccountServiceClient protocol;

    SessionTask(TalkServiceProxy parent2, TalkServiceProxy parent, int requestId, ResultCallback5 callback,
                ThriftHttpClient credentials, AccountServiceClient protocol) {
        super(parent, requestId, callback);
        this.parent2 = parent2;
        this.credentials = credentials;
        this.protocol = protocol;
    }

    @Override
    protected final Object compute() throws ServiceException, TException {
        // Java evaluates arguments left to right, so the headers are read before
        // recv_fetchOperations; if that receive throws, no AuthResult is built.
        return new AuthResult(credentials.getResponseHeaders(), protocol.recv_fetchOperations());
    }
}
