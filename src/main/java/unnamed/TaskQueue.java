package unnamed;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * The contact sync's serial queue: added steps run one at a time, in the order added, on one
 * background thread. reset() drops the steps still waiting; a step already running finishes.
 */
public final class TaskQueue {
    private static final TaskQueue instance = new TaskQueue();

    private final Executor executor = ThreadPoolManager.newSerialExecutorLegacy();
    private final ArrayDeque<Runnable> pending = new ArrayDeque<Runnable>();
    private boolean draining;

    private final Runnable drain = new Runnable() {
        @Override
        public void run() {
            while (true) {
                Runnable step;
                synchronized (pending) {
                    step = pending.poll();
                    if (step == null) {
                        draining = false;
                        return;
                    }
                }
                try {
                    step.run();
                } catch (RuntimeException e) {
                    Log.w("TaskQueue", "step failed", e);
                }
            }
        }
    };

    private TaskQueue() {}

    public static TaskQueue getInstance() {
        return instance;
    }

    public void add(Runnable step) {
        synchronized (pending) {
            pending.add(step);
            if (draining) {
                return;
            }
            draining = true;
        }
        executor.execute(drain);
    }

    /** Queues a sync of all address book contacts; its progress and end go to callback. */
    public void add(final SyncCallback callback) {
        add(new Runnable() {
            @Override
            public void run() {
                try {
                    BuddySyncManager.getInstance().start(false, callback, false);
                } catch (AlreadySynchronizingException e) {
                    callback.onError(e);
                }
            }
        });
    }

    /** Drops every step that has not started yet. */
    public void reset() {
        synchronized (pending) {
            pending.clear();
        }
    }
}
