package jp.quatenex.line.barato.util;

import android.app.Activity;

/**
 * The end of a background load for a screen: complete() hands the outcome to onComplete on the
 * screen's UI thread, unless the screen is already finishing.
 */
public abstract class BaseAsyncTask<T> {

    protected final Activity activity;

    protected BaseAsyncTask(Activity activity) {
        this.activity = activity;
    }

    public abstract void onComplete(boolean success, T result, Throwable error);

    /** Called from any thread. */
    public final void complete(final boolean success, final T result, final Throwable error) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    onComplete(success, result, error);
                }
            }
        });
    }
}
