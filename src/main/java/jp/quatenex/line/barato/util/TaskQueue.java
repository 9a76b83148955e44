package jp.quatenex.line.barato.util;

import android.util.Log;

import unnamed.NeloReporter;

/**
 * A queue of tasks that TaskWorker threads take and run.
 */
public interface TaskQueue {

    /** The next task, or null when the queue is empty and the worker should end. */
    Runnable nextTask();

    void beforeRun(Runnable task);

    void afterRun(Runnable task);

    /** The worker found the queue empty and ends. */
    void workerFinished();

    /** Logs a task's failure; one that was not caught by the task's own policy is also reported. */
    static void reportError(Throwable error, Runnable task, boolean uncaught) {
        Log.e("TaskQueue", "task failed: " + task, error);
        if (uncaught) {
            NeloReporter.logError(error, "TaskQueue", String.valueOf(task), "TaskWorker.run()");
        }
    }
}
