package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The progress of a sync made of a fixed number of steps, reported to its SyncCallback: each step
 * made with createStep adds its share to the progress when it ran, the last one completes the
 * sync, and a failure ends it with the error. The caller may wait for the end.
 */
final class TaskFuture {

    /** How many units of the given TimeUnit await waits at most. */
    private static final long WAIT = 60L;

    private final SyncCallback callback;
    private final CountDownLatch done = new CountDownLatch(1);
    private int stepsLeft;
    private float progress;

    TaskFuture(SyncCallback callback, int steps) {
        this.callback = callback;
        this.stepsLeft = steps;
    }

    /** The step as a Runnable: runs work, then counts weight towards the progress. */
    final Runnable createStep(final float weight, final Runnable work) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    work.run();
                    stepDone(weight);
                } catch (RuntimeException e) {
                    setException(e);
                }
            }
        };
    }

    private void stepDone(float weight) {
        boolean last;
        float reached;
        synchronized (this) {
            if (isCompleted()) {
                return;
            }
            progress += weight;
            reached = progress;
            last = --stepsLeft <= 0;
        }
        if (callback != null) {
            callback.onProgress(reached);
        }
        if (last) {
            done.countDown();
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    final void setException(Throwable error) {
        synchronized (this) {
            if (isCompleted()) {
                return;
            }
            done.countDown();
        }
        if (callback != null) {
            callback.onError(error);
        }
    }

    final boolean isCompleted() {
        return done.getCount() == 0;
    }

    /** Waits up to 60 of the given unit for the sync to end. */
    final void await(TimeUnit unit) throws InterruptedException {
        done.await(WAIT, unit);
    }
}
