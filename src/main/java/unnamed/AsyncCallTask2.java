/*
 * Base listener that completes an asynchronous call on a payment stub once the transport reports
 * the outcome. On onSuccess, a subclass's execute reads the reply and its value goes to the
 * callback. On onFailure, or when execute or the callback throws, handleException routes the error
 * through the proxy and then to the callback's onError. Both paths hand the request id to
 * owner.releaseId in a finally block, so it is released even if the callback throws.
 */
package unnamed;

import org.apache.thrift.TException;

abstract class AsyncCallTask2 implements ResponseListener2
{
    private final ResultCallback5 callback;
    final PaymentServiceProxy owner;
    private final int requestId;
    
    AsyncCallTask2(final PaymentServiceProxy owner, final int requestId, final ResultCallback5 callback) {
        this.owner = owner;
        this.requestId = requestId;
        this.callback = callback;
    }
    
    // Lets the proxy handle the error first; if that throws, the newer exception is reported instead.
    private void handleException(final Exception ex) {
        Exception ex2 = ex;
        try {
            if (ex instanceof ServiceException) {
                PaymentServiceProxy.handleServiceException((ServiceException)ex);
                ex2 = ex;
            }
            else {
                ex2 = ex;
                if (ex instanceof TException) {
                    this.owner.onSystemException((TException)ex);
                    ex2 = ex;
                }
            }
        }
        catch (Exception ex3) {
            ex2 = ex3;
        }
        // A null callback is allowed: the error is still routed to the proxy but is reported to no
        // one.
        if (this.callback != null) {
            this.callback.onError(ex2);
        }
    }
    
    protected abstract Object execute();
    
    @Override
    public final void onFailure(final AsyncFailure asyncFailure) {
        try {
            this.handleException((Exception)asyncFailure);
        }
        finally {
            this.owner.releaseId(this.requestId);
        }
    }
    
    @Override
    public final void onSuccess() {
        try {
            final Object execute = this.execute();
            if (this.callback != null) {
                this.callback.onSuccess(execute);
            }
        }
        catch (Exception ex) {
            // An exception thrown by the callback's own onSuccess also lands here and is reported
            // to that callback through onError.
            this.handleException(ex);
        }
        finally {
            this.owner.releaseId(this.requestId);
        }
    }
}
