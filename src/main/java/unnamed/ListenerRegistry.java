/*
 * Keeps listeners per integer event id and notifies them on a shared executor. Registration and
 * the snapshot taken for notification both lock the registry. Each dispatch runs as one
 * ProgressDispatchTask over its own copy of the list, so listeners added during a dispatch only
 * see later events.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class ListenerRegistry {
    private static final ListenerRegistry instance = new ListenerRegistry();
    private final Executor executor;
    /**
     * SparseArray from event id to a list of listeners. A list is created on the first
     * registration for its id.
     */
    private final SparseArray listeners;

    private ListenerRegistry() {
        ExecutorType executorType = ExecutorType.BASEACTIVITY;
        this.executor = ThreadPoolManager.getSharedExecutorLegacy();
        this.listeners = new SparseArray();
    }

    public static final ListenerRegistry getInstance() {
        return instance;
    }

    public final void registerListener(int eventId, EventTypeListener listener) {
        synchronized (this) {
            List existingListeners = (List) this.listeners.get(eventId);
            if (existingListeners == null) {
                List newList = new ArrayList();
                this.listeners.put(eventId, newList);
                newList.add(listener);
            } else if (!existingListeners.contains(listener)) {
                existingListeners.add(listener);
            }
        }
    }

    public final void notifyListeners(int eventId, Object data) {
        List copiedListeners = null;
        synchronized (this) {
            List listeners = (List) this.listeners.get(eventId);
            if (listeners != null && listeners.size() > 0) {
                // Copied under the lock so the task can iterate while others register. An id with
                // no listeners queues nothing.
                copiedListeners = new ArrayList(listeners);
            }
        }
        if (copiedListeners != null) {
            Runnable task = new ProgressDispatchTask(eventId, copiedListeners, data);
            this.executor.execute(task);
        }
    }
}
