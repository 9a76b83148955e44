package unnamed;

import org.apache.thrift.TException;

/**
 * Bridges one async reply to a ResultCallback5 and releases the request ID afterwards, on success
 * and on failure alike.
 */
abstract class AbstractCallTask implements ResponseListener2 {

    private final int requestId;
    private final ResultCallback5 callback;
    final StoreServiceProxy manager;

    AbstractCallTask(StoreServiceProxy manager, int requestId, ResultCallback5 callback) {
        this.manager = manager;
        this.requestId = requestId;
        this.callback = callback;
    }

    /**
     * The ID is released once in finally, even if compute, the callback or error handling throws.
     * An Exception from callback.onSuccess also leads to callback.onError.
     */
    @Override
    public final void onSuccess() {
        try {
            Object result = compute();

            if (callback != null) {
                callback.onSuccess(result);
            }
        } catch (Exception e) {
            handleError(e);
        } finally {
            manager.releaseId(requestId);
        }
    }

    protected abstract Object compute();

    @Override
    public final void onFailure(AsyncFailure failure) {
        try {
            // The failure must be an Exception subclass. Any other type throws ClassCastException,
            // but the ID is still released.
            handleError((Exception) failure);
        } finally {
            manager.releaseId(requestId);
        }
    }

    private final void handleError(Exception e) {
        try {
            if (e instanceof ServiceException) {
                StoreServiceProxy.handleServiceException((ServiceException) e);
            } else if (e instanceof TException) {
                manager.onSystemException((TException) e);
            }
        } catch (Exception ex) {
            // An exception raised by a handler replaces the original one passed to the callback.
            e = ex;
        }
        if (callback != null) {
            callback.onError(e);
        }
    }
}
