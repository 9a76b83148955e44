package jp.quatenex.line.barato.util;

import java.util.LinkedList;

/**
 * Runs posted tasks one at a time, in order, on a ForegroundWorker borrowed from the shared pool.
 * The worker ends when the queue is empty and a new one starts with the next task.
 */
public final class ForegroundExecutor implements TaskQueue {

    private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();

    private boolean working = false;

    public ForegroundExecutor() {
    }

    public void post(final Runnable task) {
        synchronized (tasks) {
            tasks.add(task);
            if (working) {
                return;
            }
            working = true;
        }
        ThreadPoolManager.execute2(new ForegroundWorker(this, (byte) 0));
    }

    public Runnable nextTask() {
        synchronized (tasks) {
            Runnable task = tasks.poll();
            if (task == null) {
                working = false;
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
}
