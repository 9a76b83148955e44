/*
 * Lets a waiting thread block on an asynchronous settings call. Either callback counts the shared
 * latch down once, and onFailure first keeps the error for getError.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import org.apache.thrift.TException;

final class SyncResultListener implements ResultCallback4 {
    private CountDownLatch latch;
    private Throwable error;

    public SyncResultListener(CountDownLatch latch) {
        this.latch = latch;
        this.error = null;
    }

    @Override
    public final void onResult(ReceiveOperation operation) {
        this.latch.countDown();
    }

    @Override
    public final void onFailure(ReceiveOperation operation, Throwable error) {
        this.error = error;
        this.latch.countDown();
    }

    /**
     * Returns null when no failure was seen. An Exception is returned as it is, and any other
     * Throwable is wrapped in a new Exception so callers can throw it.
     */
    public final Exception getError() {
        Exception exception;
        if (this.error != null) {
            if (this.error instanceof ServiceException) {
                exception = (Exception) this.error;
            } else if (this.error instanceof TException) {
                exception = (Exception) this.error;
            } else if (this.error instanceof Exception) {
                exception = (Exception) this.error;
            } else {
                exception = new Exception(this.error);
            }
        } else {
            exception = null;
        }
        return exception;
    }
}
