/*
 * Listener attached by StoreServiceProxy.requestAsync; its compute reads the GetSnsMyProfile reply
 * from the stored SNS stub and returns that value as the result.
 */
package unnamed;

final class FetchInfoTask extends AbstractCallTask
{
    final StoreServiceProxy owner;
    final SnsServiceClient service;
    
    FetchInfoTask(final StoreServiceProxy owner, final int n, final ResultCallback5 resultCallback4, final SnsServiceClient service) {
        super(owner, n, resultCallback4);
        this.owner = owner;
        this.service = service;
    }
    
    @Override
    protected final Object compute() {
        return this.service.receiveGetSnsMyProfile();
    }
}
