/*
 * Finishes an async EntryStub call as a transport listener. On success, compute yields the result
 * for the callback; on failure, the error goes through the stub's handlers before
 * callback.onError. Both paths release the held id in finally, after the callback has run.
 */
package unnamed;

import org.apache.thrift.TException;

abstract class EntryTask implements ResponseListener2 {
    final EntryStub stub;
    private final int handle;
    private final ResultCallback5 callback;

    EntryTask(EntryStub stub, int i, ResultCallback5 callback) {
        this.stub = stub;
        this.handle = i;
        this.callback = callback;
    }

    protected abstract Object compute();

    @Override
    public final void onSuccess() {
        try {
            // An exception thrown by onSuccess also lands in the catch, so onError may follow
            // onSuccess.
            Object result = compute();
            if (callback != null) {
                callback.onSuccess(result);
            }
        } catch (Exception e) {
            handleException(e);
            return;
        } finally {
            stub.releaseId(handle);
        }
    }

    @Override
    public final void onFailure(AsyncFailure failure) {
        try {
            handleException((Exception) failure);
        } finally {
            stub.releaseId(handle);
        }
    }

    private final void handleException(Exception e) {
        try {
            if (e instanceof ServiceException) {
                EntryStub.handleServiceException((ServiceException) e);
            } else if (e instanceof TException) {
                stub.onSystemException((TException) e);
            }
        } catch (Exception e2) {
            // If a handler throws, its exception replaces the original and is what onError
            // receives; with a null callback the handlers still run but nothing is delivered.
            e = e2;
        }
        if (callback != null) {
            callback.onError(e);
        }
    }
}
