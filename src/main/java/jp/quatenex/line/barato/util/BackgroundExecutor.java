package jp.quatenex.line.barato.util;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Entry point for background work. The static execute and submit queue tasks on the app's
 * background queue, which runs them on up to four FinishingWorker threads; the getters hand out
 * ThreadPoolManager's shared, per-type and scheduled executors.
 */
public final class BackgroundExecutor implements TaskQueue {

    /** Numbers the worker threads, e.g. "[LINE] #3 ". */
    static final AtomicInteger threadCounter = new AtomicInteger(0);

    private static final int MAX_WORKERS = 4;

    private static final BackgroundExecutor queue = new BackgroundExecutor(true);

    private static volatile ExecutorService serialExecutor;

    /** With this set, a task's crash asks the process to finish instead of killing the worker. */
    final boolean finishOnError;

    private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();

    private int workers = 0;

    private BackgroundExecutor(final boolean finishOnError) {
        this.finishOnError = finishOnError;
    }

    private void post(final Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
            if (workers >= MAX_WORKERS) {
                return;
            }
            workers++;
        }
        new Thread(new FinishingWorker(this, (byte) 0)).start();
    }

    /** The next queued task; a worker that gets null is counted out and ends. */
    public Runnable nextTask() {
        synchronized (tasks) {
            Runnable task = tasks.poll();
            if (task == null) {
                workers--;
            }
            return task;
        }
    }

    public void beforeRun(final Runnable task) {
    }

    public void afterRun(final Runnable task) {
    }

    public void workerFinished() {
    }

    public static void execute(final Runnable task) {
        queue.post(task);
    }

    public static void submit(final Runnable task) {
        queue.post(task);
    }

    public static ExecutorService getExecutor() {
        return ThreadPoolManager.getSharedExecutor();
    }

    public static ExecutorService getDefaultExecutor() {
        return ThreadPoolManager.getSharedExecutor();
    }

    public static ExecutorService getDefault() {
        return ThreadPoolManager.getSharedExecutor();
    }

    public static ExecutorService defaultExecutor() {
        return ThreadPoolManager.getSharedExecutor();
    }

    public static ExecutorService getInstance() {
        return ThreadPoolManager.getSharedExecutor();
    }

    public static ExecutorService getExecutorService() {
        return ThreadPoolManager.getSharedExecutor();
    }

    /** For AsyncTask.executeOnExecutor. */
    public static Executor getTaskExecutor() {
        return ThreadPoolManager.getSharedExecutor();
    }

    /** The single-thread scheduler of a type; its tasks run one at a time in order. */
    public static ScheduledExecutorService getExecutor(final ExecutorType type) {
        return ThreadPoolManager.getScheduledExecutor(type);
    }

    public static ScheduledExecutorService getScheduler(final ExecutorType type) {
        return ThreadPoolManager.getScheduledExecutor(type);
    }

    public static ScheduledExecutorService forType(final ExecutorType type) {
        return ThreadPoolManager.getScheduledExecutor(type);
    }

    public static ScheduledExecutorService get(final ExecutorType type) {
        return ThreadPoolManager.getScheduledExecutor(type);
    }

    /** A new scheduler with its own thread; the caller shuts it down. */
    public static ScheduledExecutorService newScheduledExecutor() {
        return ThreadPoolManager.newScheduledExecutor();
    }

    /** A new executor that runs callbacks one at a time, in order. */
    public static ExecutorService createCallbackExecutor() {
        return ThreadPoolManager.newSerialExecutor();
    }

    /** One shared executor that runs its tasks one at a time, in order. */
    public static ExecutorService getSerialExecutor() {
        if (serialExecutor == null) {
            synchronized (BackgroundExecutor.class) {
                if (serialExecutor == null) {
                    serialExecutor = ThreadPoolManager.newSerialExecutor();
                }
            }
        }
        return serialExecutor;
    }
}
