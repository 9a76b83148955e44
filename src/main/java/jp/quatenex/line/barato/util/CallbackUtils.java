package jp.quatenex.line.barato.util;

import android.os.Handler;

/**
 * Cancels a posted callback.
 */
public final class CallbackUtils {

    private CallbackUtils() {
    }

    public static void cancel(final Handler handler, final Runnable task) {
        if (handler != null && task != null) {
            handler.removeCallbacks(task);
        }
    }
}
