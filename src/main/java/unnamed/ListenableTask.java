/*
 * Runs doInBackground once on whichever thread calls run, stores the result or the thrown failure,
 * then releases waiters and listeners. A CountDownLatch lets get block until run finishes. The
 * done flag, checked under the object lock, decides whether a new completion listener is queued or
 * called at once. Progress listeners are dropped when progress reaches 1 or the task finishes.
 * Cancelling only marks the task and calls onCancelled; a run that has not started yet then fails
 * with CancelledException.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class ListenableTask implements ListenableFuture, Runnable {

    /**
     * Counted down once, after done is set and result or failure is written, so get never sees a
     * half-finished state.
     */
    private final CountDownLatch doneLatch = new CountDownLatch(1);

    private final List completionListeners = new ArrayList();
    private final List weakCompletionListeners = new ArrayList();

    private final List progressListeners = new ArrayList();
    private final List weakProgressListeners = new ArrayList();

    private boolean done = false;
    protected boolean cancelled = false;

    private float progress = 0f;

    private Throwable failure;
    private Object result;

    private final String name;
    private final Object key;

    protected ListenableTask(Object key) {
        this(null, key);
    }

    protected ListenableTask(String name, Object key) {
        // Falls back to a default name when none is given.
        this.name = name == null ? "LineCustomTask" : name;
        this.key = key;
    }

    public final Object getKey() {
        return this.key;
    }

    public void run() {
        try {
            if (this.cancelled) {
                // Thrown so the catch below records it as the failure that listeners and get
                // receive.
                throw new CancelledException();
            } else {
                result = doInBackground(key);
            }
        } catch(Throwable e) {
            failure = e;
        } finally {
            // Forces a final progress of 1.0 even on failure, so progress listeners hear it before
            // they are cleared.
            updateProgress(1.0f);
            synchronized(this) {
                done = true;

                progressListeners.clear();
                weakProgressListeners.clear();
            }
            doneLatch.countDown();

            // Runs after the latch opens, so get on another thread can return before the listeners
            // are called.
            notifyCompletion();
        }
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean successful = false;
        // An unlocked pre-check, repeated under the lock so two concurrent callers cannot both
        // succeed.
        if (!cancelled && !done) {
            synchronized(this) {
                if (!cancelled && !done) {
                    cancelled = true;
                    successful = true;
                }
            }
        }
        if (successful) {
            // Called outside the lock; mayInterruptIfRunning is passed through and no thread is
            // interrupted here.
            onCancelled(mayInterruptIfRunning);
        }
        return successful;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isDone() {
        return done;
    }

    /**
     * Declares no checked exceptions; rethrow lets InterruptedException or ExecutionException
     * escape unwrapped.
     */
    @Override
    public Object get() {
        try {
            doneLatch.await();
            return getResult();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    public Object get(long timeout, TimeUnit unit) {
        try {
            if (doneLatch.await(timeout, unit)) {
                return getResult();
            } else {
                // Caught just below and rethrown unchanged through rethrow.
                throw new TimeoutException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private final Object getResult() throws ExecutionException {
        if (this.failure != null) {
            throw new ExecutionException(failure);
        }
        return result;
    }

    /**
     * Only a WeakReference is kept, so a listener with no other strong reference can be collected
     * and silently skipped.
     */
    public final void addWeakCompletionListener(CompletionListener listener) {
        if (listener != null) {
            boolean added = false;
            synchronized(this) {
                if (!done) {
                    weakCompletionListeners.add(new WeakReference(listener));
                    added= true;
                }
            }
            // Called on the adding thread with the stored key, result and failure.
            if (!added) { // 이미 완료된 경우
                notifyListener(listener);
            }
        }
    }

    public final void addCompletionListener(CompletionListener listener) {
        if (listener != null) {
            boolean added = false;
            synchronized(this) {
                if (!done) {
                    completionListeners.add(listener);
                    added= true;
                }
            }
            if (!added) { // 이미 완료된 경우
                notifyListener(listener);
            }
        }
    }

    private void notifyCompletion() {
        // Copies the listeners, weak ones first, and clears the lists under the lock, then calls
        // them outside it.
        final List listeners = new ArrayList();
        synchronized(this) {
            if (weakCompletionListeners.size() > 0) {
                copyReferents(listeners, weakCompletionListeners);
                weakCompletionListeners.clear();
            }
            if (completionListeners.size() > 0) {
                listeners.addAll(completionListeners);
                completionListeners.clear();
            }
        }
        // The loop body is empty; the update clause notifies each listener.
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); notifyListener((CompletionListener)iterator.next())) {
            ;
        }
    }

    private void notifyListener(CompletionListener listener) {
        if (listener != null) {
            try {
                // An exception from one listener is swallowed so the remaining listeners still
                // run.
                listener.onCompletion(key, result, failure);
            } catch(Throwable e) {
            }
        }
    }

    /**
     * Returns false for a null listener or a cancelled or finished task. Listeners added here are
     * only ever held weakly.
     */
    public final boolean addProgressListener(ProgressCallback listener) {
        boolean added = false;
        if (listener != null) {
            synchronized(this) {
                if (!cancelled && !done) {
                    weakProgressListeners.add(new WeakReference(listener));
                    added = true;
                }
            }
        }
        return added;
    }

    protected final void updateProgress(float progress) {
        // Notifies only when progress rises by more than 0.01, or rises at all above 0.99. From
        // 0.50, a value of 0.505 is ignored but 0.52 notifies. From 0.995, 1.0 still notifies. A
        // repeated 1.0 is ignored.
        if (this.progress + 0.01f < progress || 0.99f < progress && this.progress < progress) {
            this.progress = progress;
            final List listeners = new ArrayList();
            synchronized(this) {
                if (weakProgressListeners.size() > 0) {
                    copyReferents(listeners, weakProgressListeners);
                }
                if (progressListeners.size() > 0) {
                    listeners.addAll(progressListeners);
                }
                if (progress >= 1.0f) {
                    progressListeners.clear();
                    weakProgressListeners.clear();
                }
            }
            for (Iterator iterator = listeners.iterator(); iterator.hasNext();) {
                ProgressCallback listener = (ProgressCallback)iterator.next();
                try {
                    listener.onProgress(progress);
                } catch(Throwable e) {
                }
            }
        }
    }

    /**
     * Referents that have been collected are skipped, but their WeakReference entries stay in the
     * source list.
     */
    private static void copyReferents(final List out, List in) {
        for (Iterator iterator = in.iterator(); iterator.hasNext();) {
            Object ref = ((WeakReference)iterator.next()).get();
            if (ref != null) {
                out.add(ref);
            }
        }
    }

    protected abstract Object doInBackground(Object key) throws Exception;

    protected abstract void onCancelled(boolean wasRunning);

    /**
     * Casts to an unchecked type variable so any checked exception escapes without wrapping. The
     * method never returns; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
