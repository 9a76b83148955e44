/*
 * Carries one callback delivery to a pool thread: a progress value, completion, or an error. Type
 * 1 passes progress to callbacks that accept it. Type 2 sends 1.0 and then onComplete, and
 * releases the latch once. Type 3 sends onError and drains the latch to zero. Exceptions from the
 * callback are caught, so the latch is still released and the pool thread keeps running.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

final class ProgressTask implements Runnable {
    /**
     * 1 means progress, 2 means finish and 3 means error. Any other value does nothing.
     */
    private final int type;
    private final SyncCallback callback;
    /**
     * Released only after the callback has run, so a waiter knows the final call is done. It is
     * null for progress tasks.
     */
    private final CountDownLatch latch;
    private float progress;
    private Throwable error;

    public static final ProgressTask forProgress(SyncCallback callback, float progress) {
        ProgressTask task = new ProgressTask(1, callback, (CountDownLatch) null);
        task.progress = progress;
        return task;
    }

    public static final ProgressTask forFinish(SyncCallback callback, CountDownLatch latch) {
        return new ProgressTask(2, callback, latch);
    }

    public static final ProgressTask forError(SyncCallback callback, Throwable error, CountDownLatch latch) {
        ProgressTask task = new ProgressTask(3, callback, latch);
        task.error = error;
        return task;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 1:
                if (this.callback instanceof ProgressCallback) {
                    try {
                        ((ProgressCallback) this.callback).onProgress(this.progress);
                    } catch (Exception e) {
                        // Swallow exceptions from callback
                    }
                }
                break;
            case 2:
                // Completion first reports full progress, so a progress display reaches 1.0 before
                // onComplete.
                if (this.callback instanceof ProgressCallback) {
                    try {
                        ((ProgressCallback) this.callback).onProgress(1.0F);
                    } catch (Exception e) {
                        // Swallow exceptions from callback
                    }
                }
                try {
                    this.callback.onComplete();
                } catch (Exception e) {
                    // Swallow exceptions from callback
                }
                if (this.latch != null) {
                    this.latch.countDown();
                }
                break;
            case 3:
                try {
                    this.callback.onError(this.error);
                } catch (Exception e) {
                    // Swallow exceptions from callback
                }
                if (this.latch != null) {
                    // Counted down to zero rather than once, so waiters wake whatever count the
                    // latch was created with.
                    while (this.latch.getCount() > 0L) {
                        this.latch.countDown();
                    }
                }
                break;
            default:
                break;
        }
    }

    private ProgressTask(int type, SyncCallback callback, CountDownLatch latch) {
        this.type = type;
        this.callback = callback;
        this.latch = latch;
    }
}
