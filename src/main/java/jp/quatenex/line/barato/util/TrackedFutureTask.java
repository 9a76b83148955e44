package jp.quatenex.line.barato.util;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * タスク名と種別フラグをもつFutureTask
 */
public final class TrackedFutureTask extends FutureTask {

    public final boolean isPriorityTask;
    public final boolean isBlockingTask;
    private final TabListener owner;
    public final String taskName;

    /**
     * Flags come from marker interfaces on the task: AppMarker routes it to DynamicThreadPool's
     * priority queue and ServiceMarker sets isBlockingTask. The name is getName for Named tasks,
     * else the class name.
     */
    public TrackedFutureTask(Callable callable) {
        super(callable);
        taskName = (callable instanceof Named) ? ((Named) callable)
                .getName() : callable.getClass().getName();
        isPriorityTask = (callable instanceof AppMarker);
        isBlockingTask = (callable instanceof ServiceMarker);
        owner = (callable instanceof TabListener) ? (TabListener) callable : null;
    }

    public TrackedFutureTask(Runnable runnable, Object result) {
        super(runnable, result);
        taskName = (runnable instanceof Named) ? ((Named) runnable)
                .getName() : runnable.getClass().getName();
        isPriorityTask = (runnable instanceof AppMarker);
        isBlockingTask = (runnable instanceof ServiceMarker);
        owner = (runnable instanceof TabListener) ? (TabListener) runnable
                : null;
    }

    @Override
    public final boolean cancel(boolean interruptIfRunning) {
        return super.cancel(interruptIfRunning);
    }

}
