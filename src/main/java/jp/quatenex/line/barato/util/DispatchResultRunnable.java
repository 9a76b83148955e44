/*
 * Carries one result to a HandlerCallback on the handler's thread, holding the callback only
 * weakly so a pending post does not keep it alive.
 */
package jp.quatenex.line.barato.util;

import java.lang.ref.WeakReference;

final class DispatchResultRunnable
    implements Runnable
{
    private final WeakReference callbackRef;
    private final boolean success;
    private final Object result;
    private final Throwable error;

    public DispatchResultRunnable(HandlerCallback callback, boolean success, Object result, Throwable error)
    {
        this.callbackRef = new WeakReference(callback);
        this.success = success;
        this.result = result;
        this.error = error;
    }

    public final void run()
    {
        HandlerCallback callback = (HandlerCallback) this.callbackRef.get();
        // If the callback was collected before the post ran, the result is silently dropped.
        if (callback != null) {
            callback.onResult(this.success, this.result, this.error);
        }
        // Cleared after the single run, so running again would deliver nothing.
        this.callbackRef.clear();
    }
}
