package jp.quatenex.line.barato.util;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Base of the app's pools. Every task runs as a TrackedFutureTask; subclasses queue it in
 * enqueue and hand it to their workers from dequeue. Workers take tasks through nextTask, which
 * counts a worker out when it gets null, and report each run through beforeRun and afterRun.
 */
public abstract class TrackableExecutorService extends AbstractExecutorService {

    /** Cleared by shutdown; enqueue refuses tasks afterwards. */
    protected volatile boolean running = true;

    /** Workers started and not yet counted out; guarded by this. */
    protected int activeCount = 0;

    /** When set, the task listener hears when each task starts and finishes. */
    protected boolean wrapTasks = false;

    private volatile TaskListener taskListener;

    public final void setTaskListener(final TaskListener listener) {
        this.taskListener = listener;
        this.wrapTasks = listener != null;
    }

    protected abstract void enqueue(TrackedFutureTask task);

    /** The next task for a worker, or null when the worker should end. */
    protected abstract Runnable dequeue();

    @Override
    protected final RunnableFuture newTaskFor(final Runnable runnable, final Object value) {
        return new TrackedFutureTask(runnable, value);
    }

    @Override
    protected final RunnableFuture newTaskFor(final Callable callable) {
        return new TrackedFutureTask(callable);
    }

    @Override
    public final void execute(final Runnable command) {
        if (command == null) {
            throw new NullPointerException();
        }
        enqueue(command instanceof TrackedFutureTask ? (TrackedFutureTask) command
                : new TrackedFutureTask(command, null));
    }

    public final synchronized Runnable nextTask() {
        Runnable task = dequeue();
        if (task == null) {
            activeCount--;
        }
        return task;
    }

    public final void beforeRun(final Runnable task) {
        TaskListener listener = taskListener;
        if (wrapTasks && listener != null && task instanceof TrackedFutureTask) {
            listener.onStart((TrackedFutureTask) task);
        }
    }

    public final void afterRun(final Runnable task) {
        TaskListener listener = taskListener;
        if (wrapTasks && listener != null && task instanceof TrackedFutureTask) {
            listener.onFinish((TrackedFutureTask) task);
        }
    }

    @Override
    public final List shutdownNow() {
        shutdown();
        return Collections.emptyList();
    }

    @Override
    public final boolean isShutdown() {
        return !running;
    }

    @Override
    public final synchronized boolean isTerminated() {
        return !running && activeCount <= 0;
    }

    @Override
    public final boolean awaitTermination(final long timeout, final TimeUnit unit)
            throws InterruptedException {
        // Polls: this object's monitor belongs to the queue and its idle workers.
        long deadline = System.currentTimeMillis() + unit.toMillis(timeout);
        while (!isTerminated()) {
            long left = deadline - System.currentTimeMillis();
            if (left <= 0L) {
                return false;
            }
            Thread.sleep(Math.min(left, 20L));
        }
        return true;
    }
}
