/*
 * Base for processors that buffer offered items and work through them one drain at a time. offer
 * stores an item through the subclass's addItem under the pending list's lock and, if no drain is
 * active, starts a DrainRunnable on a serial executor. That drainer takes items with pollLatest,
 * hands each to processItem through a ProcessRunnable on the shared callback executor, and waits
 * on a PendingResult. Results, errors and cancellations reach onSuccess, onError and cancelItem
 * through CallbackRunnable on that same callback executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.util.ThreadPoolManager;

public abstract class BufferedProcessor
{
    private Executor callbackExecutor;
    /**
     * Guarded by its own monitor: addItem and pollLatest are only called here while holding it.
     */
    final List pending = new ArrayList();
    /**
     * True while a drain is queued or running. The compareAndSet in offer lets only one caller
     * start a drain, and DrainRunnable clears it when done.
     */
    final AtomicBoolean running = new AtomicBoolean();
    private final DrainRunnable drainer = new DrainRunnable(this);
    private final Executor executor = ThreadPoolManager.newSerialExecutorLegacy();

    final String name = "";

    protected abstract boolean addItem(List paramList, Object paramObject);

    protected abstract Object pollLatest(List paramList);

    protected abstract Object processItem(Object paramObject)
        throws Exception;

    protected abstract void onSuccess(Object paramObject1, Object paramObject2);

    protected abstract void onError(Object paramObject, Throwable paramThrowable);

    protected void cancelItem(Object paramObject)
    {
    }

    public final boolean offer(Object paramObject)
    {
        boolean added;
        int size;
        synchronized (this.pending)
        {
            added = addItem(this.pending, paramObject);
            size = this.pending.size();
        }
        if (size > 0)
        {
            // With a drain already active, a newly added item cancels the one in progress if they
            // differ, so the drainer moves on to the latest item.
            if (this.running.compareAndSet(false, true))
                this.executor.execute(this.drainer);
            else if (added)
                this.drainer.resendIfChanged(paramObject);
        }
        return added;
    }

    public final boolean flush()
    {
        // Null never equals a non-null input, so this cancels whatever item is in progress and
        // returns whether one was cancelled.
        return this.drainer.resendIfChanged(null);
    }

    final void dispatchCancelled(Object paramObject)
    {
        getCallbackExecutor().execute(new CallbackRunnable(this, paramObject, null, null, true));
    }

    final void dispatchResult(Object paramObject1, Object paramObject2, Throwable paramThrowable)
    {
        getCallbackExecutor().execute(new CallbackRunnable(this, paramObject1, paramObject2, paramThrowable, false));
    }

    final void processAsync(Object paramObject, PendingResult paramPendingResult)
    {
        try
        {
            getCallbackExecutor().execute(new ProcessRunnable(this, paramObject, paramPendingResult));
            return;
        }
        catch (Throwable localThrowable)
        {
            // If scheduling fails, the error completes the PendingResult so the drainer's
            // awaitDone does not block forever.
            paramPendingResult.setError(localThrowable);
        }
    }

    final boolean hasPending()
    {
        synchronized (this.pending)
        {
            boolean bool = true;
            if (this.pending.size() > 0)
                return bool;
            bool = false;
            return bool;
        }
    }

    private final Executor getCallbackExecutor()
    {
        if (this.callbackExecutor == null)
        {
            new StringBuilder().append(this.name).append(".callback");
            this.callbackExecutor = ThreadPoolManager.getSharedExecutorCompat();
        }
        return this.callbackExecutor;
    }
}
