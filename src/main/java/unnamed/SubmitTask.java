/*
 * Listener attached by PaymentServiceProxy.registerPaymentAsync; when the reply arrives, execute
 * reads the BuyFreeProduct response from the stored stub and hands null to the callback.
 */
package unnamed;

final class SubmitTask extends AsyncCallTask2
{
    final PaymentServiceProxy owner;
    final ProductServiceClient2 service;
    
    SubmitTask(final PaymentServiceProxy owner, final int n, final ResultCallback5 resultCallback4, final ProductServiceClient2 service) {
        super(owner, n, resultCallback4);
        this.owner = owner;
        this.service = service;
    }
    
    @Override
    protected final Object execute() {
        this.service.receiveBuyFreeProduct();
        return null;
    }
}
