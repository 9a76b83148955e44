/*
 * Listener attached by PaymentServiceProxy.getReceiptAsync, which sends GetNewlyReleasedPackages;
 * on success, execute reads that response from the stored stub and returns it for the callback.
 */
package unnamed;

final class FetchDetailTask extends AsyncCallTask2
{
    final PaymentServiceProxy owner;
    final ProductServiceClient2 service;
    
    FetchDetailTask(final PaymentServiceProxy owner, final int n, final ResultCallback5 resultCallback4, final ProductServiceClient2 service) {
        super(owner, n, resultCallback4);
        this.owner = owner;
        this.service = service;
    }
    
    @Override
    protected final Object execute() {
        return this.service.receiveGetNewlyReleasedPackages();
    }
}
