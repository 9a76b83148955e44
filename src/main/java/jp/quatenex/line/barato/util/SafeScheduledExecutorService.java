/*
 * Forwards every ScheduledExecutorService call to the wrapped delegate, and only execute changes
 * the task. It wraps the command in ErrorHandlingRunnable, so a throwable from that path is
 * reported, and in non-debug builds it also ends the process. submit, invoke and schedule calls
 * pass tasks through unchanged. Their exceptions are therefore captured in the returned Future as
 * the standard executors do.
 */
package jp.quatenex.line.barato.util;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * ErrorHandlingRunnableを利用したScheduledExecutorService
 */
final class SafeScheduledExecutorService implements ScheduledExecutorService {

    /**
     * All lifecycle state lives in the delegate; shutdown, shutdownNow, isShutdown, isTerminated
     * and awaitTermination simply forward to it.
     */
    private ScheduledExecutorService delegate;

    SafeScheduledExecutorService(ScheduledExecutorService delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void shutdown() {
        delegate.shutdown();
    }

    @Override
    public final List<Runnable> shutdownNow() {
        return delegate.shutdownNow();
    }

    @Override
    public final boolean isShutdown() {
        return delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return delegate.isTerminated();
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final <T> Future<T> submit(Callable<T> task) {
        // Not wrapped: an exception stays inside the Future and reaches the caller only through
        // get.
        return delegate.submit(task);
    }

    @Override
    public final <T> Future<T> submit(Runnable task, T result) {
        return delegate.submit(task, result);
    }

    @Override
    public final Future<?> submit(Runnable task) {
        return delegate.submit(task);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks) throws InterruptedException {
        return delegate.invokeAll(tasks);
    }

    @Override
    public final <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks) throws InterruptedException, ExecutionException {
        return delegate.invokeAny(tasks);
    }

    @Override
    public final <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final void execute(Runnable command) {
        // The only wrapped entry point; the owner name appears in the report message.
        delegate.execute(new ErrorHandlingRunnable(command, "SafeScheduleExecutorService", ".schedule"));
    }

    @Override
    public final ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // Not wrapped, so a throwing command is recorded in the returned ScheduledFuture.
        return delegate.schedule(command, delay, unit);
    }

    @Override
    public final <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return delegate.schedule(callable, delay, unit);
    }

    @Override
    public final ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // Unwrapped too; under the standard contract a throw here stops all later runs of the
        // periodic task.
        return delegate.scheduleAtFixedRate(command, initialDelay, period, unit);
    }

    @Override
    public final ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return delegate.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }
}
