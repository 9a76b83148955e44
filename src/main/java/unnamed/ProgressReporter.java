package unnamed;

import java.util.concurrent.CountDownLatch;

import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * Turns sync phases into a rising progress value between 0 and 1. Each report is posted as a
 * ProgressTask through ThreadPoolManager.execute2.
 */
public final class ProgressReporter {
    private final SyncCallback callback;
    private final boolean reportsProgress;
    private float lastProgress;
    private final CountDownLatch doneLatch;
    private volatile int totalCount;
    private volatile int doneCount;
    private boolean finished;

    protected ProgressReporter(SyncCallback callback) {
        this.lastProgress = 0.0F;
        this.doneLatch = new CountDownLatch(1);
        this.callback = callback;
        this.reportsProgress = callback instanceof ProgressCallback;
    }

    /**
     * Smoothly advance the progress bar. Each step covers half the remaining distance to 30%.
     * E.g.: 0.0 -> 0.15 -> 0.225 -> 0.2625 -> ...
     */
    final void advanceSmoothly() {
        float PHASE_END = 0.3f;
        float remaining = PHASE_END - this.lastProgress;
        dispatchProgress(this.lastProgress + remaining * 0.5f);
    }

    /**
     * Jump to 30%.
     */
    final void reportStart() {
        dispatchProgress(0.3f);
    }

    /**
     * Jump to 40%.
     */
    final void reportMiddle() {
        dispatchProgress(0.4f);
    }

    /**
     * Increment the total item count for granular progress.
     */
    final void addTotal(int count) {
        this.totalCount += count;
    }

    /**
     * Advance progress by one item. Each call computes the ratio of done/total
     * and maps it to the range [0.4, 0.9].
     */
    final void advanceByItem() {
        this.doneCount++;
        // Maps done/total onto 0.4..0.9 using a factor just under 0.5. For example, with a total
        // of 4, the second item gives 0.4 + 0.5 * 2 / 4 = 0.65. Expects addTotal to have been
        // given a positive count first.
        dispatchProgress(0.4f + 0.49999997f * this.doneCount / this.totalCount);
    }

    /**
     * Jump to 90%.
     */
    final void reportEnd() {
        dispatchProgress(0.9f);
    }

    private void dispatchProgress(float progress) {
        // Progress only moves forward, and only by more than 0.01; smaller or backward steps are
        // dropped. lastProgress still advances after markFinished, so values stay monotonic.
        if (this.reportsProgress && this.lastProgress + 0.01f < progress) {
            this.lastProgress = progress;
            if (!this.finished && this.callback != null) {
                ThreadPoolManager.execute2(ProgressTask.forProgress(this.callback, this.lastProgress));
            }
        }
    }

    /**
     * Mark as finished so that pending progress callbacks are suppressed.
     */
    protected final void markFinished() {
        this.finished = true;
        this.doneLatch.countDown();
    }

    /**
     * Check if the progress callback also implements WorkCallback.
     */
    protected final boolean hasWorkCallback() {
        return this.callback instanceof WorkCallback;
    }

    /**
     * Forward total task count to the WorkCallback (if present).
     */
    protected final void setProgress(int total) {
        if (this.callback instanceof WorkCallback) {
            ((WorkCallback) this.callback).setProgress(total);
        }
    }

    /**
     * With no callback, or once finished, the latch is released at once. Otherwise the posted task
     * releases it after onComplete.
     */
    final void finish() {
        if (this.callback == null || this.finished) {
            this.doneLatch.countDown();
        } else {
            ThreadPoolManager.execute2(ProgressTask.forFinish(this.callback, this.doneLatch));
        }
    }

    final void fail(Throwable error) {
        if (this.callback == null || this.finished) {
            // Counts the latch fully down so every waiter is released.
            while (this.doneLatch.getCount() > 0L) {
                this.doneLatch.countDown();
            }
        } else {
            ThreadPoolManager.execute2(ProgressTask.forError(this.callback, error, this.doneLatch));
        }
    }
}
