/*
 * Listener attached by StoreServiceProxy.requestIndexedAsync; its compute reads the GetSnsFriends
 * reply from the stored SNS stub and returns that value as the result.
 */
package unnamed;

final class FetchDataTask extends AbstractCallTask
{
    final StoreServiceProxy owner;
    final SnsServiceClient service;
    
    FetchDataTask(final StoreServiceProxy owner, final int n, final ResultCallback5 resultCallback4, final SnsServiceClient service) {
        super(owner, n, resultCallback4);
        this.owner = owner;
        this.service = service;
    }
    
    @Override
    protected final Object compute() {
        return this.service.receiveGetSnsFriends();
    }
}
