/*
 * A process-wide singleton that routes event codes to a single listener. Listeners are stored by
 * key, and dispatch delivers only to the one under the currently selected key. A call from the
 * thread that created the dispatcher is delivered inline. Other threads' events are posted to that
 * thread's Handler as an EventRunnable. The boolean result tells whether a listener was found,
 * which QualityHandler uses to decide whether a change counts as sent.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import java.util.concurrent.ConcurrentHashMap;

public class EventDispatcher {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile EventDispatcher instance = null;

    private ConcurrentHashMap listeners = new ConcurrentHashMap();
    private Object currentKey = null;
    private Activity activity;
    /**
     * The thread and Handler are captured at construction. The first getInstance call must
     * therefore happen on a Looper thread, which becomes the delivery thread.
     */
    private Thread mainThread = Thread.currentThread();
    private Handler mainHandler = new Handler();

    private EventDispatcher() {
    }

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }

        return instance;
    }

    /**
     * The first listener registered for a key wins. A duplicate key returns false and leaves the
     * existing listener in place.
     */
    public final boolean addListener(Object key, EventListener listener) {
        if (!listeners.containsKey(key)) {
            listeners.putIfAbsent(key, listener);
            return true;
        }

        return false;
    }

    public final void dispatch(int eventCode) {
        dispatch(eventCode, null);
    }

    /**
     * Selecting a key that has no listener makes every dispatch return false until a listener is
     * added under it.
     */
    public final void setCurrentKey(Object key) {
        currentKey = key;
    }

    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    public final boolean dispatch(int eventCode, Object data) {

        if (listeners != null && listeners.entrySet() != null) {
            if (currentKey != null) {
                EventListener listener = (EventListener) listeners
                        .get(currentKey);
                if (listener != null) {
                    // Off-thread delivery is queued, and true is returned before the listener
                    // runs.
                    if (mainThread == Thread.currentThread()) {
                        listener.onEvent(eventCode, data);
                    } else {
                        mainHandler.post(new EventRunnable(this, listener,
                                eventCode, data));
                    }
                    return true;
                }

            }

        }
        return false;
    }

    public final void clearForActivity(Activity activity) {
        // Listeners are dropped only when the given activity equals the one last set. A call from
        // any other activity does nothing.
        if ((this.activity != null && this.activity.equals(activity))) {
            clearListeners();
            this.activity = null;
        }
        return;
    }

    public final void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public final int getListenerCount() {
        if (listeners != null) {
            return listeners.size();
        }

        return 0;
    }

    public static void sendEvent(int eventCode, Object data) {
        getInstance().dispatch(eventCode, data);
    }

    public static void sendEvent(int eventCode) {
        getInstance().dispatch(eventCode, null);
    }

    public static void logAndSend(int eventCode) {
        VoipInfo.setStatus(eventCode);
        getInstance().dispatch(eventCode, null);
    }
}
