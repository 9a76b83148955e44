/*
 * Runs one background computation as a future: run() calls doInBackground on the stored input and
 * records either a result or the thrown error. It then marks the task done, releases get() waiters
 * through a one-shot latch and passes (input, result, error) to completion listeners. Listeners
 * are held strongly or through weak references; both lists are drained at completion, and a
 * listener added after completion is called at once on the adding thread. Progress listeners get
 * throttled updates until the task reaches 1.0 or finishes. cancel() only sets a flag and calls
 * onCancelled; a task cancelled before run() fails with a cancellation error.
 */
package unnamed;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.apache.thrift.TException;

public abstract class BaseCustomTask implements ListenableFuture, Runnable {
    private Throwable error;
    private boolean done = false;
    protected boolean cancelled = false;
    private final Object input;
    private Object result;
    /**
     * Counted down at the end of run(); get() waits on it, so result and error are read only after
     * run() has set them.
     */
    private final CountDownLatch doneLatch = new CountDownLatch(1);
    private final List doneListeners = new ArrayList();
    private final String name;
    private final List progressListeners = new ArrayList();
    private float progress = 0.0f;
    /**
     * Weak lists let a listener be garbage collected if only this task refers to it; cleared
     * entries are skipped when listeners are collected.
     */
    private final List weakDoneListeners = new ArrayList();
    private final List weakProgressListeners = new ArrayList();

    protected BaseCustomTask(String name, Object input) {
        if (name == null) {
            name = "LineCustomTask";
        }
        this.name = name;
        this.input = input;
    }

    protected BaseCustomTask(Object input) {
        this(null, input);
    }

    @Override
    public final Object getKey() {
        return this.input;
    }

    @Override
    public void run() {
        try {
            // A task cancelled before it starts never calls doInBackground; the thrown exception
            // is caught below and becomes the error that get() wraps in an ExecutionException and
            // that listeners receive.
            if (this.cancelled) {
                throw new CancelledException2();
            }
            this.result = doInBackground(this.input);
        } catch (Throwable t) {
            this.error = t;
        } finally {
            // completion bookkeeping runs whether the task succeeded or failed
            updateProgress(1.0f);
            // done is set under the same lock the add methods use, so a listener added
            // concurrently either lands in the lists drained by notifyDoneListeners or is called
            // directly by the adding method.
            synchronized (this) {
                this.done = true;
                this.progressListeners.clear();
                this.weakProgressListeners.clear();
            }
            // Released before listeners run, so get() callers may return while listeners are still
            // being notified.
            this.doneLatch.countDown();
            notifyDoneListeners();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasCancelled = false;
        // The check outside the lock is a fast path; done is checked again under the lock so a
        // task that has already finished is never marked cancelled, and such a call returns false.
        if (!this.cancelled && !this.done) {
            synchronized (this) {
                if (!this.done) {
                    this.cancelled = true;
                    wasCancelled = true;
                }
            }
        }
        if (wasCancelled) {
            // onCancelled runs outside the lock and only when this call set the flag.
            onCancelled(mayInterruptIfRunning);
        }
        return wasCancelled;
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public boolean isDone() {
        return this.done;
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        this.doneLatch.await();
        return getResult();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (this.doneLatch.await(timeout, unit)) {
            return getResult();
        }
        throw new TimeoutException();
    }

    private Object getResult() throws ExecutionException {
        if (this.error == null) {
            return this.result;
        }
        throw new ExecutionException(this.error);
    }

    @Override
    public final void addWeakCompletionListener(CompletionListener completionListener) {
        if (completionListener != null) {
            // If the task is already done the listener is not stored but called here, on the
            // calling thread.
            boolean notifyAndKeep = true;
            synchronized (this) {
                if (!this.done) {
                    this.weakDoneListeners.add(new WeakReference(completionListener));
                    notifyAndKeep = false;
                }
            }
            if (notifyAndKeep) {
                notifyDoneListener(completionListener);
            }
        }
    }

    @Override
    public final void addCompletionListener(CompletionListener completionListener) {
        if (completionListener != null) {
            boolean notifyAndKeep = true;
            synchronized (this) {
                if (!this.done) {
                    this.doneListeners.add(completionListener);
                    notifyAndKeep = false;
                }
            }
            if (notifyAndKeep) {
                notifyDoneListener(completionListener);
            }
        }
    }

    private void notifyDoneListeners() {
        // Weak entries that still resolve come first, then strong ones; the lists are copied and
        // cleared under the lock and the listeners are called without holding it.
        List listeners = new ArrayList();
        synchronized (this) {
            if (this.weakDoneListeners.size() > 0) {
                collectListeners(listeners, this.weakDoneListeners);
                this.weakDoneListeners.clear();
            }
            if (this.doneListeners.size() > 0) {
                listeners.addAll(this.doneListeners);
                this.doneListeners.clear();
            }
        }
        for (CompletionListener each : (List<CompletionListener>) listeners) {
            notifyDoneListener(each);
        }
    }

    private void notifyDoneListener(CompletionListener l) {
        if (l != null) {
            // Exceptions from a listener are swallowed so one failing listener does not stop the
            // others.
            try {
                l.onCompletion(this.input, this.result, this.error);
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final boolean addProgressListener(ProgressCallback listener) {
        boolean result = false;
        if (listener != null) {
            synchronized (this) {
                // Returns false once the task is cancelled or done, since no further progress
                // calls would follow.
                if (!this.cancelled && !this.done) {
                    this.weakProgressListeners.add(new WeakReference(listener));
                    result = true;
                }
            }
        }
        return result;
    }

    protected final void updateProgress(float updated) {
        // Fires only on a rise of more than 0.01, or on a final value above 0.99 that is still
        // higher; from 0.5, 0.505 is dropped and 0.52 fires, while from 0.995 the value 1.0 still
        // fires.
        if (this.progress + 0.01f < updated || (0.99f < updated && this.progress < updated)) {
            this.progress = updated;
            List listeners = new ArrayList();
            synchronized (this) {
                if (this.weakProgressListeners.size() > 0) {
                    collectListeners(listeners, this.weakProgressListeners);
                }
                if (this.progressListeners.size() > 0) {
                    listeners.addAll(this.progressListeners);
                }
                // At 1.0 the lists are emptied so listeners are not kept after the last update.
                if (updated >= 1.0f) {
                    this.progressListeners.clear();
                    this.weakProgressListeners.clear();
                }
            }
            for (ProgressCallback each : (List<ProgressCallback>) listeners) {
                try {
                    each.onProgress(updated);
                } catch (Throwable th) {
                }
            }
        }
    }

    private static void collectListeners(List listeners, List weakListeners) {
        for (WeakReference each : (List<WeakReference>) weakListeners) {
            Object o = each.get();
            if (o != null) {
                listeners.add(o);
            }
        }
    }

    protected abstract Object doInBackground(Object input) throws IOException, InterruptedException, ExecutionException, ImageFileException, ServiceException, TException;

    protected abstract void onCancelled(boolean mayInterruptIfRunning);
}
