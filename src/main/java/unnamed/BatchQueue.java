/*
 * Collects inputs into a shared pending list and hands them to a drainer that runs batches on a
 * background executor. offer() lets the subclass decide through canAppend, under the pending
 * list's lock, whether the input joins the list. The offer that finds work and flips the draining
 * flag schedules the drainer; while a drain is under way, offers that appended try draining on the
 * calling thread. Results and errors go out on a lazily created callback executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.quatenex.line.barato.util.BackgroundExecutor;
import org.apache.thrift.TException;

public abstract class BatchQueue {
    private Executor callbackExecutor;
    private final Drainer drainer;
    private final Executor executor;
    /**
     * Set by compareAndSet so only one offer at a time submits the drainer to the executor.
     */
    final AtomicBoolean draining = new AtomicBoolean();
    final String name;
    final List pending;

    public BatchQueue() {
        this(BatchQueue.class.getSimpleName());
    }

    private BatchQueue(String name) {
        this.pending = new ArrayList();
        this.drainer = new Drainer(this);
        this.executor = BackgroundExecutor.defaultExecutor();
        this.name = "";
    }

    public final boolean offer(Object input) {
        int size;
        boolean locallyAppended;
        synchronized (this.pending) {
            locallyAppended = canAppend(this.pending, input);
            size = this.pending.size();
        }
        if (size > 0) {
            if (this.draining.compareAndSet(false, true)) {
                this.executor.execute(this.drainer);
            } else if (locallyAppended) {
                this.drainer.tryDrain(input);
            }
        }
        return locallyAppended;
    }

    public final boolean drain() {
        // A null input asks the drainer to drain without naming a specific item.
        return this.drainer.tryDrain(null);
    }

    final void postCallback(Object result, ResultCallback5 callback) {
        try {
            getCallbackExecutor().execute(new BatchCallbackRunnable(this, result, callback));
        } catch (Throwable t) {
            callback.onError(t);
        }
    }

    final boolean hasPending() {
        boolean nonEmpty;
        synchronized (this.pending) {
            nonEmpty = this.pending.size() > 0;
        }
        return nonEmpty;
    }

    private Executor getCallbackExecutor() {
        if (this.callbackExecutor == null) {
            // the callback thread name is built but not passed on
            new StringBuilder().append(this.name).append(".callback");
            this.callbackExecutor = BackgroundExecutor.createCallbackExecutor();
        }
        return this.callbackExecutor;
    }

    final void notifySuccess(Object result) {
        getCallbackExecutor().execute(new ResultNotifier(this, result, null, null, true));
    }

    /**
     * The false flag marks a failure notice, carrying the input and error with the result.
     */
    final void notifyFailure(Object result, Object input, Throwable t) {
        getCallbackExecutor().execute(new ResultNotifier(this, result, input, t, false));
    }

    protected void onEnqueued(Object input) {
    }

    protected abstract Object processBatch(List batch);

    protected abstract void onBatchResult(Object request, Object result);

    protected abstract void onBatchError(Object request, Throwable error);

    protected abstract boolean canAppend(List queue, Object item);

    protected abstract Object runBatch(Object request) throws ServiceException, TException;
}
