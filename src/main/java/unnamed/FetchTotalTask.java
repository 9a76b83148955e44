/*
 * Listener attached by PaymentServiceProxy.getDetailAsync; when the reply arrives, execute reads
 * the GetProductsForCategory response from the stored stub and returns it for the callback.
 */
package unnamed;

final class FetchTotalTask extends AsyncCallTask2
{
    final PaymentServiceProxy owner;
    final ProductServiceClient2 service;
    
    FetchTotalTask(final PaymentServiceProxy owner, final int n, final ResultCallback5 resultCallback4, final ProductServiceClient2 service) {
        super(owner, n, resultCallback4);
        this.owner = owner;
        this.service = service;
    }
    
    @Override
    protected final Object execute() {
        return this.service.receiveGetProductsForCategory();
    }
}
