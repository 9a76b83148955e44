package jp.quatenex.line.barato.util;

/**
 * A task with a name that TaskWorker adds to its thread name while it runs. It runs once; a task
 * that is done is skipped. With ignoreErrors set, an error of the task is reported and the worker
 * goes on with the next one.
 */
public class NamedTask implements Runnable {

    private final Runnable task;

    public final String name;

    public final boolean ignoreErrors;

    private volatile boolean done;

    public NamedTask(final Runnable task, final String name, final boolean ignoreErrors) {
        this.task = task;
        this.name = name;
        this.ignoreErrors = ignoreErrors;
    }

    public final boolean isDone() {
        return done;
    }

    @Override
    public final void run() {
        try {
            task.run();
        } finally {
            done = true;
        }
    }
}
