/*
 * Runs on the registry's executor and calls onProgress with the event id on each listener in the
 * copied list, in registration order.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

final class ProgressDispatchTask implements Runnable {
    private final int key;
    private final List listeners;
    private final Object payload;

    ProgressDispatchTask(int key, List listeners, Object payload) {
        this.key = key;
        this.listeners = listeners;
        this.payload = payload;
    }

    @Override
    public final void run() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            EventTypeListener listener = (EventTypeListener) it.next();
            try {
                // A listener that throws does not stop the ones after it from being called.
                listener.onProgress(this.key);
            } catch (Throwable t) {
                // Swallow exceptions from listeners
            }
        }
    }
}
