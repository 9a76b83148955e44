package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A sync callback that a thread can wait on, with or without a time limit. The optional action
 * runs once the sync has succeeded, before the waiters are released.
 */
public class WaitableTask extends SyncCallback {
    private final Runnable onSuccessAction;
    private final CountDownLatch done = new CountDownLatch(1);

    public WaitableTask(Runnable onSuccessAction) {
        this.onSuccessAction = onSuccessAction;
    }

    @Override
    public void onSuccess() {
        try {
            if (this.onSuccessAction != null) {
                this.onSuccessAction.run();
            }
        } finally {
            this.done.countDown();
        }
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
