/*
 * Wrapper for a Thrift SNS service, built on BaseServiceClient with SnsServiceClient stubs from
 * ServiceClientPool. Both public request methods are asynchronous: each takes a fresh id, attaches
 * a task on the stub's output transport and sends the request. Reading the reply is left to
 * FetchInfoTask or FetchDataTask, and setup failures go to deliverError with the id.
 */
package unnamed;

import org.apache.thrift.TServiceClient;

public final class StoreServiceProxy extends BaseServiceClient
{
    protected StoreServiceProxy(final ConnectionType apiProtocol)
    {
        super(apiProtocol);
    }
    
    /**
     * Requests the stub with first argument 5 and the session; the result is cast to
     * SnsServiceClient.
     */
    @Override
    protected final TServiceClient createService(final int n) {
        return (SnsServiceClient)ServiceClientPool.getInstance().obtain(5, n, super.session);
    }
    
    /**
     * Ids here go back through releaseLegacyJ, not the releaseLegacyC used by PaymentServiceProxy.
     */
    @Override
    protected final void releaseId(final int n) {
        ServiceClientPool.getInstance().releaseLegacyJ(n);
    }
    
    public final void requestAsync(final SnsPlatform snsAccountType, final String s, final ResultCallback5 resultCallback4) {
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final SnsServiceClient snsServiceClient = (SnsServiceClient)this.acquireStub(nextId);
            ((ThriftHttpClient)snsServiceClient.getOutputProtocol().getTransport()).setListener(new FetchInfoTask(this, nextId, resultCallback4, snsServiceClient));
            snsServiceClient.sendGetSnsMyProfile(snsAccountType, s);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
    
    public final void requestIndexedAsync(final SnsPlatform snsAccountType, final String s, final int n, final ResultCallback5 resultCallback4) {
        final int nextId = ServiceClientPool.getInstance().nextId();
        try {
            final SnsServiceClient snsServiceClient = (SnsServiceClient)this.acquireStub(nextId);
            ((ThriftHttpClient)snsServiceClient.getOutputProtocol().getTransport()).setListener(new FetchDataTask(this, nextId, resultCallback4, snsServiceClient));
            snsServiceClient.sendGetSnsFriends(snsAccountType, s, n);
        }
        catch (Exception ex) {
            this.deliverError(nextId, resultCallback4, ex);
        }
    }
}
