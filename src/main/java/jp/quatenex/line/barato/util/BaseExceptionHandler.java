package jp.quatenex.line.barato.util;

/**
 * Worker of a TrackableExecutorService: runs the pool's tasks until it hands out none, with the
 * thread named after the running task. An OutOfMemoryError or RuntimeException of a task goes to
 * the handle hooks, which rethrow unless a subclass decides otherwise.
 */
public abstract class BaseExceptionHandler implements Runnable {

    final TrackableExecutorService pool;

    protected BaseExceptionHandler(TrackableExecutorService pool) {
        this.pool = pool;
    }

    @Override
    public final void run() {
        final Thread thread = Thread.currentThread();
        final String baseName = thread.getName();
        final String prefix = buildPrefix();
        Runnable task;
        while ((task = pool.nextTask()) != null) {
            String taskName = (task instanceof TrackedFutureTask) ? ((TrackedFutureTask) task).taskName
                    : task.getClass().getName();
            thread.setName(prefix + taskName);
            pool.beforeRun(task);
            try {
                task.run();
            } catch (OutOfMemoryError e) {
                handleOutOfMemory(e);
            } catch (RuntimeException e) {
                handleRuntimeException(e);
            } finally {
                pool.afterRun(task);
                thread.setName(baseName);
            }
        }
    }

    /** The start of the thread name while a task runs; the task's name follows it. */
    protected abstract String buildPrefix();

    protected OutOfMemoryError handleOutOfMemory(final OutOfMemoryError e) {
        throw e;
    }

    protected RuntimeException handleRuntimeException(final RuntimeException e) {
        throw e;
    }
}
