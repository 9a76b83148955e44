/*
 * Deduplicates tasks by key: while a task for a key is pending, submit and execute return or wait
 * on that same task instead of creating another. New tasks come from the TaskFactory and register
 * this cache as a weak completion listener, so onCompletion removes the map entry when a task
 * finishes. submit runs a new task on the Executor; execute runs a new task on the calling thread
 * or waits on an existing one. Every map access holds the object lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class TaskCache implements CompletionListener {
    private final Map tasks = new HashMap();
    private final TaskFactory factory;
    private final Executor executor;

    public TaskCache(final Executor executor, TaskFactory factory) {
        this.factory = factory;
        this.executor = executor;
    }

    /**
     * Returns null for a null key. The factory is called inside the lock and the executor outside
     * it.
     */
    public final ListenableFuture submit(Object key) {
        if (key == null)
            return null;

        ListenableTask task;
        boolean newTask = false;
        synchronized(this) {
            task = (ListenableTask)tasks.get(key);
            if (task == null) {
                task = factory.create(key);
                newTask = true;
                // Registered before the task runs, so the task's completion removes this key from
                // the map.
                task.addWeakCompletionListener(this);
                tasks.put(key, task);
            }
        }
        if (newTask) {
            executor.execute(task);
        }
        return task;
    }

    public final Object execute(Object key) {
        // The unit passed sets how runAndWait reads its fixed 30000 wait; milliseconds makes it 30
        // seconds.
        return runAndWait(key, TimeUnit.MILLISECONDS);
    }

    private Object runAndWait(Object key, TimeUnit timeUnit) {
        try {
            if (key == null)
                return null;

            ListenableTask task;
            boolean taskFound = false;
            Object result;
            Throwable failure = null;
            synchronized(this) {
                task = (ListenableTask)tasks.get(key);
                if (task == null) {
                    task = factory.create(key);
                    task.addWeakCompletionListener(this);
                    tasks.put(key, task);
                } else {
                    taskFound = true;
                }
            }
            // taskFound가 true인 경우는 다른 곳에서 이미 태스크를 만든 경우이며, 여기서는 결과만 기다린다.
            try {
                if (taskFound) {
                    // Another caller owns this task, so this call only waits for a bounded time. A
                    // timeout leaves the entry in place.
                    result = task.get(30000L, timeUnit);
                } else {
                    // Runs synchronously on this thread; get then returns at once, because run has
                    // already opened the latch.
                    task.run();
                    result = task.get();
                }
            } catch (Throwable e) {
                failure = e;
                // 여기서 만든 태스크는 목록에서 제거한다
                if (!taskFound) {
                    // Removes the entry this call created; completion has usually removed it
                    // already, and a second removal changes nothing.
                    onCompletion(key, null, failure);
                }
                // Known exception types are rethrown as they are; any other, such as
                // TimeoutException, is wrapped in RuntimeException.
                if (e instanceof InterruptedException) throw (InterruptedException) e;
                else if (e instanceof ExecutionException) throw (ExecutionException) e;
                else if (e instanceof RuntimeException) throw (RuntimeException) e;
                else throw new RuntimeException(e);
            }
            if (!taskFound) {
                onCompletion(key, result, null);
            }
            return result;
        } catch (Throwable t) {
            // Lets checked exceptions such as ExecutionException leave a method that declares
            // none.
            throw rethrow(t);
        }
    }


    /** This method is finished task listener callback.
     * <p/>
     * It removes the task from the task list.
     */
    public final void onCompletion(Object key, Object result, Throwable failure) {
        // Called from the task's completion notification with the task's key; a key that is
        // already gone changes nothing.
        synchronized(this) {
            tasks.remove(key);
        }
    }

    /**
     * 현재 태스크 캐시가 가진 모든 태스크를 취소
     */
    public final void cancelAll() {
        List cancelTargets = null;
        // Copies the tasks and clears the map under the lock, then cancels them outside it; cancel
        // returns false for a task that is already done.
        synchronized(this) {
            Collection values = tasks.values();
            if (values != null && values.size() > 0) {
                cancelTargets = new ArrayList(values);
            }
            tasks.clear();
        }
        if (cancelTargets != null && cancelTargets.size() > 0) {
            // The loop body is empty; the update clause cancels each task.
            for (Iterator iterator = cancelTargets.iterator(); iterator.hasNext(); ((ListenableTask) iterator.next()).cancel(true)) {
                ;
            }
        }
    }

    /**
     * Returns null once the task has finished or cancelAll has cleared the map.
     */
    public final ListenableFuture getTask(Object key) {
        synchronized(this) {
            return (ListenableFuture)tasks.get(key);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
