/*
 * Tracks one bind to an in-process service and lets callers fetch the service object before the
 * asynchronous connect callback has arrived. A single-use CountDownLatch is opened by
 * onServiceConnected, onServiceDisconnected or onBindFailed. While the binding flag is set,
 * getService waits on it for up to 400 ms. release unbinds at once, or hands the work to a
 * DelayedUnbindTask on a pool thread if a bind is still in flight. The unbound flag, checked under
 * the lock, lets unbindService and the unbind listener run at most once per connection.
 */
package jp.quatenex.line.barato.common.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.quatenex.line.barato.util.ExecutorType;
import jp.quatenex.line.barato.util.ThreadPoolManager;

/**
 * LocalServiceのServiceConnectionです。
 * サービス取得時に接続完了待ちを行います。
 */
public final class LocalServiceConnection implements ServiceConnection {

    private static final String LOG_TAG = "LocalServiceConnection";

    /**
     * Set only by a successful onServiceConnected, from LocalServiceBinder.getService. It is
     * cleared by disconnect and unbind.
     */
    private LocalServiceMarker service;
    /**
     * True from construction until the first connect, disconnect or bind failure. getService waits
     * on the latch only while it is true.
     */
    private boolean binding;
    private boolean bound;
    /**
     * Set by release when it queues a DelayedUnbindTask, so repeated release calls during one bind
     * queue a single task. It is cleared again by unbind.
     */
    private boolean bindPending;
    /**
     * Once true, the body of unbind is skipped, so unbindService and the listener are never called
     * twice.
     */
    private boolean unbound;

    private List listeners;
    private OnUnbindListener unbindListener;
    /**
     * Count of one: the first of connect, disconnect or bind failure frees every waiter, and later
     * countDown calls change nothing. It is package-visible so DelayedUnbindTask can wait on it.
     */
    final CountDownLatch latch;

    protected LocalServiceConnection(){
        synchronized (this) {
            if (listeners == null) {
                listeners = new ArrayList();
            }
            listeners.add(null);
        }
        // LocalServiceConnector builds this right before calling bindService, so binding starts
        // out true.
        binding = true;
        latch = new CountDownLatch(1);
    }

    /**
     * Called when bindService returned false. No callback will follow, so the latch is opened here
     * and getService does not sit through its full 400 ms wait.
     */
    protected final void onBindFailed() {
        binding = false;
        bound = false;
        latch.countDown();
    }

    protected final void setUnbindListener(OnUnbindListener listener) {
        unbindListener = listener;
    }

    /**
     * Returns null after a failed bind, a disconnect or an unbind, and also if the 400 ms wait
     * times out or is interrupted. Example: if called 100 ms after binding and the connect
     * callback lands at 150 ms, it blocks about 50 ms and then returns the service.
     */
    public final LocalServiceMarker getService() {
        if(binding) {
            try {
                latch.await(400, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                    Log.w(LOG_TAG, "failed latch.await()", e);
                }
                return null;
            }
        }
        return service;
    }

    /**
     * サービスの利用をリリースします。
     * <p>
     * バインド中の場合は接続完了を待ってから別スレッドでバインドを解除します。
     * 以降コネクションからの{@link #getService()}で取得できるサービスはnullになります。
     *
     * @param c コンテキスト
     */
    public final void release(Context c) {
        // Unbinding now would race the pending connect callback. The unbind is deferred until the
        // latch opens or 1000 ms pass.
        if (binding) {
            boolean pending = false;
            // The flags are tested once without the lock as a fast path, then again under it, so
            // two concurrent release calls queue only one task.
            if(!unbound && !bindPending) {
                synchronized(this) {
                    if(!unbound && !bindPending) {
                        pending = bindPending = true;
                    }
                }
            }
            if(pending) {
                ExecutorType executorType = ExecutorType.BASEACTIVITY;
                ThreadPoolManager.executeLegacy(new DelayedUnbindTask(this, c));
            }
        }else {
            // Not binding means the bind is already connected, disconnected or failed, so unbind
            // runs right away.
            unbind(c);
        }
    }

    /**
     * バインドを解除します。
     *
     * @param context コンテキスト
     */
    final void unbind(Context context) {
        boolean unbind = false;
        if(!unbound) {
            // Flags and service are cleared under the lock. Only the call that flips unbound then
            // goes on to unbindService and the listener, and it does so outside the lock.
            synchronized(this) {
                if(!unbound) {
                    unbind = unbound = true;
                    bindPending = false;
                    bound = false;
                    service = null;
                }
            }
            if(unbind) {
                context.unbindService(LocalServiceConnection.this);
                if (unbindListener != null) {
                    // An exception from the listener is only logged at debug level, so unbind
                    // still finishes.
                    try {
                        unbindListener.onUnbind();
                    } catch (Exception e) {
                        if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                            Log.w(LOG_TAG, "failed OnUnbindListener.onUnbind", e);
                        }
                    }
                }
            }
        }
    }

    /**
     * サービスがbind中か判定します。
     *
     * @return bind中ならtrue
     */
    public final boolean isBinding() {
        return binding;
    }

    public final boolean isBound() {
        return bound;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // Success means only that the binder is a LocalServiceBinder. Any other binder leaves
        // service null and bound false, but binding still ends and waiters are still freed.
        boolean successBind;
        List ls;
        try{
            LocalServiceBinder localBinder = null;
            try {
                if (binder instanceof LocalServiceBinder) {
                    localBinder = ((LocalServiceBinder)binder);
                } else {
                    if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("binder is not LineLocalServiceBinder.").append(binder.getClass().getName());
                    }
                }
            } catch (Exception e) {
                if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
                    Log.w(LOG_TAG, "failed onServiceConnected", e);
                }
            }
            successBind = (localBinder != null);

            // The fields are published together under the lock, so readers holding it never see
            // bound true with a null service from this step.
            synchronized(this) {
                if(successBind) {
                    service = localBinder.getService();
                    binding = false;
                    bound = true;
                } else {
                    service = null;
                    binding = false;
                    bound = false;
                }
                ls = listeners;
            }
        } finally {
            // This sits in finally, so getService callers are freed even when the binder's
            // getService throws.
            latch.countDown();
        }
        if(ls != null && successBind) {
            // リスナーへの通知は行わない
            for(Object listener : ls) {
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // The service went away: the connection becomes neither bound nor binding, which makes
        // LocalServiceConnectionPool.acquireConnection replace it. Counting the latch down again
        // after a connect has no effect.
        List ls;
        synchronized(this) {
            service = null;
            binding = false;
            bound = false;
            ls = listeners;
        }
        latch.countDown();
        if(ls != null) {
            // リスナーへの通知は行わない
            for(Object listener : ls) {
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LocalServiceConnection [service=");
        if(service != null) {
            sb.append(service.getClass().getSimpleName());
        }else {
            sb.append("null");
        }
        sb.append(", isBinding=");
        sb.append(binding);
        sb.append(", isBound=");
        sb.append(bound);
        sb.append("]");
        return sb.toString();
    }
}
