/*
 * Turns one asynchronous reply into a call on a ResultCallback5. onSuccess runs the subclass's
 * compute to read the reply and passes the value on, while onFailure and any exception from
 * compute go through handleError. handleError lets the shared proxy handlers react first and, if
 * one of them throws, reports that exception instead of the original. The request ID goes back to
 * the parent proxy on both paths.
 */
package unnamed;

import org.apache.thrift.TException;

public abstract class AbstractServiceTask implements ResponseListener2 {
    /**
     * May be null; every use is guarded, so compute still runs and the ID is still released, but
     * nobody is told the outcome.
     */
    protected final ResultCallback5 callback;
    protected final int requestId;
    protected final TalkServiceProxy parent;

    public AbstractServiceTask(TalkServiceProxy manager, int requestId, ResultCallback5 callback) {
        this.parent = manager;
        this.requestId = requestId;
        this.callback = callback;
    }

    /**
     * The ID is released in finally on every path. An Exception from callback.onSuccess is routed
     * to handleError, so onError can follow onSuccess.
     */
    @Override
    public final void onSuccess() {
        try {
            Object results = compute();
            if (callback != null) {
                callback.onSuccess(results);
            }
        } catch (Exception ex) {
            handleError(ex);
        } finally {
            parent.releaseId(requestId);
        }
    }

    protected abstract Object compute() throws ServiceException, TException;

    @Override
    public final void onFailure(AsyncFailure ex) {
        try {
            handleError((Exception) ex);
        } finally {
            parent.releaseId(requestId);
        }
    }

    protected void handleError(Exception ex) {
        try {
            if (ex instanceof ServiceException) {
                TalkServiceProxy.handleServiceException((ServiceException) ex);
            } else if (ex instanceof TException) {
                parent.onSystemException((TException) ex);
            }
        } catch (Exception e) {
            ex = e;
        }

        if (callback != null) {
            callback.onError(ex);
        }
    }
}
