/*
 * Wraps an ExecutorService and forwards every call except shutdownNow. When the delegate is a
 * TrackableExecutorService, the wrapper becomes its task listener and keeps running
 * TrackedFutureTasks in a set ordered by hash code, adding in onStart and removing in onFinish.
 * shutdownNow then shuts the delegate down and cancels each unfinished tracked task itself.
 */
package jp.quatenex.line.barato.util;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class TrackingExecutorService implements ExecutorService, TaskListener {
    private final ExecutorService delegate;
    /**
     * Null when the delegate cannot report task start and finish; each use checks for null first.
     */
    private final ConcurrentSkipListSet trackedFutures;

    public TrackingExecutorService(ExecutorService delegate) {
        this.delegate = delegate;
        if (this.delegate instanceof TrackableExecutorService) {
            ((TrackableExecutorService)this.delegate).setTaskListener(this);
            this.trackedFutures = new ConcurrentSkipListSet(new HashCodeComparator());
        } else {
            this.trackedFutures = null;
        }
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void execute(Runnable command) {
        this.delegate.execute(command);
    }

    @Override
    public final List invokeAll(Collection tasks) throws InterruptedException {
        return this.delegate.invokeAll(tasks);
    }

    @Override
    public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(tasks);
    }

    @Override
    public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        if (this.trackedFutures != null) {
            // Unlike the delegate's shutdownNow, shutdown still lets queued tasks run; only tasks
            // already reported by onStart are cancelled here.
            this.delegate.shutdown();
            TrackedFutureTask task;
            while (true) {
                // pollFirst removes each task as it is visited, and the loop ends once the set is
                // empty; the concurrent set tolerates onFinish removals from other threads
                // meanwhile.
                task = (TrackedFutureTask)this.trackedFutures.pollFirst();
                if (task == null) {
                    // The result is always empty, unlike the delegate's list of tasks that never
                    // started.
                    return Collections.emptyList();
                }
                if (!task.isDone()) {
                    // cancel(true) allows interrupting the thread running the task.
                    task.cancel(true);
                }
            }
        } else {
            return this.delegate.shutdownNow();
        }
    }

    @Override
    public final Future submit(Runnable task) {
        return this.delegate.submit(task);
    }

    @Override
    public final Future submit(Callable task) {
        return this.delegate.submit(task);
    }

    @Override
    public final Future submit(Runnable task, Object result) {
        return this.delegate.submit(task, result);
    }

    @Override
    public final void onStart(TrackedFutureTask task) {
        // Tasks are tracked from onStart to onFinish only, so queued tasks never enter the set.
        if (this.trackedFutures != null) {
            this.trackedFutures.add(task);
        }
    }

    @Override
    public final void onFinish(TrackedFutureTask task) {
        if (this.trackedFutures != null) {
            this.trackedFutures.remove(task);
        }
    }

}
