package unnamed;

import android.os.Handler;

/**
 * A ResultCallback4 that hands the outcome to onSuccess or onError on the given handler's
 * thread (usually the UI thread), or on the calling thread when there is no handler.
 */
public abstract class BaseCallback implements ResultCallback4 {
    private final Handler handler;

    protected BaseCallback() {
        this(null);
    }

    protected BaseCallback(Handler handler) {
        this.handler = handler;
    }

    public abstract void onSuccess(ReceiveOperation operation);

    public abstract void onError(Throwable error);

    @Override
    public final void onResult(final ReceiveOperation operation) {
        deliver(new Runnable() {
            @Override
            public void run() {
                onSuccess(operation);
            }
        });
    }

    @Override
    public final void onFailure(ReceiveOperation operation, final Throwable error) {
        deliver(new Runnable() {
            @Override
            public void run() {
                onError(error);
            }
        });
    }

    private void deliver(Runnable runnable) {
        if (handler == null) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
