package unnamed;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Receives the outcome of one pay server call. The call may finish on any thread; deliver posts
 * the outcome to the handler given here, so onResult runs on that handler's thread. Once the
 * handler is gone the outcome is dropped.
 */
public abstract class PayApiCallback<T> {
    private final WeakReference<Handler> handlerRef;

    protected PayApiCallback(Handler handler) {
        this.handlerRef = new WeakReference<Handler>(handler);
    }

    public final void deliver(final boolean success, final T result, final Throwable error) {
        Handler handler = handlerRef.get();
        if (handler == null)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                onResult(success, result, error);
            }
        });
    }

    /** success is false when error holds why the call failed; result is then null. */
    public abstract void onResult(boolean success, T result, Throwable error);
}
