package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Hears how a friend synchronization goes: its progress from 0 to 1, then either completion or
 * an error. Subclasses override onProgress, onSuccess and onError; a plain SyncCallback passes
 * the events on to the callback it wraps (if any) and lets a thread wait for the end with
 * await(), after which getError() tells whether the sync failed.
 */
public class SyncCallback implements ProgressCallback {
    private final SyncCallback delegate;
    private final CountDownLatch finished = new CountDownLatch(1);
    private volatile Throwable error;
    private volatile int resultCount;

    public SyncCallback() {
        this(null);
    }

    public SyncCallback(SyncCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProgress(float progress) {
        if (delegate != null) {
            delegate.onProgress(progress);
        }
    }

    public void onSuccess() {
        if (delegate != null) {
            delegate.onComplete();
        }
    }

    public void onError(Throwable error) {
        this.error = error;
        try {
            if (delegate != null) {
                delegate.onError(error);
            }
        } finally {
            finished.countDown();
        }
    }

    /** The sync has ended well: onSuccess runs, then waiters are released. */
    public final void onComplete() {
        try {
            onSuccess();
        } finally {
            finished.countDown();
        }
    }

    /** Waits until the sync has completed or failed. */
    public final void await() throws InterruptedException {
        finished.await();
    }

    /** The failure of the sync as an Exception, or null when it did not fail. */
    public final Exception getError() {
        Throwable failure = error;
        if (failure == null || failure instanceof Exception) {
            return (Exception) failure;
        }
        return new Exception(failure);
    }

    /** How many friends the sync found. */
    public final int getResultCount() {
        return resultCount;
    }

    public final void setResultCount(int resultCount) {
        this.resultCount = resultCount;
        if (delegate != null) {
            delegate.setResultCount(resultCount);
        }
    }
}
