package unnamed;

import android.os.Handler;

/**
 * A ResultCallback4 that hands the outcome of a request to onSuccess or onError on the given
 * handler's thread (usually the UI thread), or on the calling thread when there is no handler.
 */
public abstract class RequestCallback implements ResultCallback4 {
    private final Handler handler;

    protected RequestCallback() {
        this(null);
    }

    protected RequestCallback(Handler handler) {
        this.handler = handler;
    }

    public abstract void onSuccess(ApiResult result);

    public abstract void onError(Throwable error);

    @Override
    public final void onResult(final ApiResult result) {
        deliver(new Runnable() {
            @Override
            public void run() {
                onSuccess(result);
            }
        });
    }

    @Override
    public final void onFailure(ApiResult result, final Throwable error) {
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
