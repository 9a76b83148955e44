/*
 * Runs tasks on up to 64 threads, using two FIFO queues guarded by the pool's own monitor. enqueue
 * files a task, then wakes an idle thread or starts a new one. dequeue hands tasks out, parking
 * threads with wait while activeCount is at most 8 and returning null to surplus threads once the
 * normal queue is empty. Priority tasks wait in their own queue and reach the normal queue only
 * when it is empty.
 */
package jp.quatenex.line.barato.util;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 同時実行数が動的に変化するExecutorService
 *
 * - アイドルスレッドが存在する場合は、新規スレッドの作成なしにタスクが実行される
 * - アイドルスレッドが存在しない場合、新規スレッドを作成して実行する(64個まで)
 */
public final class DynamicThreadPool extends TrackableExecutorService {

    private final LinkedList normalQueue;
    private final LinkedList priorityQueue;
    /**
     * Counts the times a priority task was passed over by a surplus thread; reset whenever one is
     * moved.
     */
    private int starvationCount = 0;
    /**
     * Threads blocked in wait that no enqueue has claimed yet; enqueue decrements it when it
     * notifies, so two quick enqueues never count on the same waiter.
     */
    private int idleWaiters = 0;
    static final AtomicInteger threadIdSeq = new AtomicInteger(0);
    /**
     * False here, so shutdown leaves running true and queued tasks keep being accepted and handed
     * out.
     */
    private final boolean cancelOnShutdown;
    private final int maxPoolSize;
    public volatile boolean enabled = true;
    private final int corePoolSize;

    public DynamicThreadPool() {
        // shutdown時もキューに積まれたタスクをキャンセルしない
        cancelOnShutdown = false;
        maxPoolSize = 64;
        corePoolSize = 8;
        normalQueue = new LinkedList();
        priorityQueue = new LinkedList();
    }

    @Override
    public final void shutdown() {
        if (cancelOnShutdown) {
            cancelAll();
        }
    }

    @SuppressWarnings("unused")
    private synchronized void cancelAll() {
        // Cleared first so enqueue rejects new work and any thread woken by notifyAll finds
        // running false and gets null.
        running = false;

        for (Iterator iter = normalQueue.iterator(); iter.hasNext();) {
            TrackedFutureTask task = (TrackedFutureTask) iter.next();
            task.cancel(true);
        }
        normalQueue.clear();

        for (Iterator iter = priorityQueue.iterator(); iter.hasNext();) {
            TrackedFutureTask task = (TrackedFutureTask) iter.next();
            task.cancel(true);
        }
        priorityQueue.clear();

        notifyAll();
    }

    @Override
    protected final void enqueue(TrackedFutureTask task) {
        synchronized (this) {
            if (running == false) {
                throw new RejectedExecutionException("shutdown");
            }
            if (task.isPriorityTask == false) {
                normalQueue.add(task);
            }
            else {
                priorityQueue.add(task);
            }

            // A woken waiter loops back to the queue check in dequeue, so the task it finds may be
            // a different one.
            if (0 < this.idleWaiters) {
                // アイドルスレッドがあるなら起こす
                this.notify();
                this.idleWaiters--;
                return;
            }
            // activeCount comes from the superclass and counts started threads; at 64 the task
            // simply waits.
            if (maxPoolSize <= this.activeCount) {
                // 上限に達している場合はキューで待つ
                return;
            }
            // Priority tasks never push the pool past the core size: with 8 or more threads active
            // they only queue. Example: activeCount 8 and a priority task gives no new thread,
            // while a normal task makes it 9.
            if (task.isPriorityTask && corePoolSize <= activeCount) {
                return;
            }
            // アイドルスレッドがなく、制限以内ならスレッドを追加
            activeCount++;
        }

        // The thread is started outside the lock, after activeCount was already raised inside it,
        // so concurrent enqueues cannot overshoot the limit.
        new Thread(new ProcessExceptionHandler(this, (byte) 0)).start();
    }

    @Override
    protected final synchronized Runnable dequeue() {
        // normalQueueにタスクが来るまで待つ
        while (normalQueue.isEmpty()) {
            if (!running) {
                return null;
            }
            if (!priorityQueue.isEmpty()) {
                // コアスレッド数以内、または待ちが続いた場合はpriorityQueueのタスクを移す
                if (activeCount <= corePoolSize || 10 < starvationCount) {
                    normalQueue.add(priorityQueue.removeFirst());
                    starvationCount = 0;
                    break;
                }
                starvationCount++;
            }
            if (activeCount > corePoolSize) {
                // コアスレッド数を超えていればそのまま終了(スレッド破棄)
                return null;
            }

            // コアスレッドならwait
            idleWaiters++;
            try {
                // The loop re-checks normalQueue after waking, so spurious wakeups and lost races
                // just wait again.
                this.wait();
            }
            catch (Exception e) {
                // An interrupted waiter was not claimed by enqueue, so it removes itself from the
                // idle count before looping.
                idleWaiters--;
            }
        }

        // normalQueueの先頭タスクを取り出す
        TrackedFutureTask nextTask = (TrackedFutureTask) normalQueue.removeFirst();
        return nextTask;
    }
}
