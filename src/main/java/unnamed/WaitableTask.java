package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A sync callback that a thread can wait on, with or without a time limit. The optional progress
 * listener follows the sync's progress.
 */
public class WaitableTask extends SyncCallback {
    private final SyncProgressListener progressListener;
    private final CountDownLatch done = new CountDownLatch(1);

    public WaitableTask(SyncProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onProgress(float progress) {
        super.onProgress(progress);
        if (this.progressListener != null) {
            this.progressListener.onProgressFraction(progress);
        }
    }

    @Override
    public void onSuccess() {
        this.done.countDown();
    }

    @Override
    public void onError(Throwable error) {
        try {
            super.onError(error);
        } finally {
            this.done.countDown();
        }
    }

    /** Waits until the sync has ended; false when the time ran out first. */
    public final boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return this.done.await(timeout, unit);
    }

    /** Waits until the sync has ended, however long it takes; an interrupt is kept for later. */
    public final void waitForCompletion() {
        boolean interrupted = false;
        while (true) {
            try {
                this.done.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
