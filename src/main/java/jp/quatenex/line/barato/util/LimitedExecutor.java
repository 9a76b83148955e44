/*
 * Wraps another executor and caps how many QueueWorker instances it runs at once at maxSize.
 * enqueue queues each task FIFO and hands the executor a new worker only while activeCount is
 * below maxSize. dequeue gives out the oldest pending task, or null when none are left. Example:
 * with maxSize 2 and two workers active, a third task is only queued.
 */
package jp.quatenex.line.barato.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * 同時実行制限付きのExecutorService
 * 引数で指定された数を超えるタスクは、同時実行されない。
 * Executorをラップするため、Executorのスレッドプール振る舞いに依存する
 */
public final class LimitedExecutor extends TrackableExecutorService {

    private final int maxSize;
    private final ExecutorService executor;
    private final Queue pendingTasks;

    public LimitedExecutor(ExecutorService executor, int maxSize) {
        if (executor == null) {
            throw new IllegalArgumentException("executor is null.");
        }
        if (maxSize <= 0) {
            throw new IllegalArgumentException("size must be positive integer.");
        }
        this.executor = executor;
        this.maxSize = maxSize;
        this.pendingTasks = new LinkedList();
        // wrapTasks is inherited; it follows the wrapped pool's setting only when that pool is a
        // DynamicThreadPool.
        if (executor instanceof DynamicThreadPool) {
            wrapTasks = ((DynamicThreadPool) executor).wrapTasks;
        }
        else {
            wrapTasks = false;
        }
    }

    @Override
    public final synchronized void shutdown() {
        // Makes enqueue reject new tasks; only queued tasks are cancelled here, and ones already
        // handed out keep running.
        running = false;
        // キューに積まれたタスクをcancel
        for (Iterator iter = pendingTasks.iterator(); iter.hasNext();) {
            TrackedFutureTask task = (TrackedFutureTask) iter.next();
            task.cancel(true);
        }
        pendingTasks.clear();
    }

    @Override
    protected final void enqueue(TrackedFutureTask task) {
        synchronized (this) {
            if (!running) {
                throw new RejectedExecutionException("shutdown");
            }
            pendingTasks.offer(task);
            // activeCount is raised under the lock, while the worker is submitted after it, so the
            // cap holds under concurrent enqueues.
            if (maxSize <= activeCount) {
                return;
            }
            activeCount++;
        }
        executor.execute(new QueueWorker(this));
    }

    @Override
    protected final synchronized Runnable dequeue() {
        return (Runnable) pendingTasks.poll();
    }

}
