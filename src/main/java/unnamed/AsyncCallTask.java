/*
 * Base for listeners that finish an async channel call. On success it runs compute and hands the
 * result to the optional callback. Any exception from that goes through the same error path as a
 * transport failure. Either way the slot taken for the call is given back through the proxy's
 * releaseId, in a finally that runs after the callback has been told.
 */
package unnamed;

import org.apache.thrift.TException;

abstract class AsyncCallTask
    implements ResponseListener2
{

    /**
     * Pool slot held by the call; each onSuccess or onFailure invocation releases it once, in its
     * finally.
     */
    private final int slot;
    private final ResultCallback5 callback;
    final RemoteServiceProxy service;

    AsyncCallTask(RemoteServiceProxy service, int slot, ResultCallback5 callback)
    {
        this.service = service;
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public final void onSuccess()
    {
        try {
            // An exception thrown by callback.onSuccess is caught here too, so the callback can
            // get onError after onSuccess.
            Object result = compute();
            if (callback != null)
                callback.onSuccess(result);
        }
        catch (Exception ex) {
            handleError(ex);
        }
        finally {
            service.releaseId(slot);
        }
    }

    @Override
    public final void onFailure(AsyncFailure cause)
    {
        try {
            handleError((Exception) cause);
        }
        finally {
            service.releaseId(slot);
        }
    }

    private void handleError(Exception result)
    {
        try {
            // ChannelException gets no extra handling. ServiceException and TException go
            // through the shared handlers before the callback is told.
            if (result instanceof ServiceException)
                RemoteServiceProxy.handleServiceException((ServiceException)result);
            else
            if (!(result instanceof ChannelException))
            if (result instanceof TException)
                service.onSystemException((TException)result);
        }
        // Failures while handling the error are ignored; the callback is still notified.
        catch (Exception _ex) { }
        if (callback != null)
            callback.onError(result);
    }

    /**
     * Reads the reply and runs only on the success path; anything it throws goes to handleError.
     */
    protected abstract Object compute();
}
