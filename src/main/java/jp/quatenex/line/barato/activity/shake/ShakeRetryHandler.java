package jp.quatenex.line.barato.activity.shake;

import android.os.Handler;
import android.os.Looper;

/**
 * Tells the shake screen, on the main thread, that the session could not be followed because the
 * server was not reached; the screen shows the error and waits for a new shake.
 */
final class ShakeRetryHandler extends Handler
{
    final ShakeActivity controller;

    ShakeRetryHandler(ShakeActivity controller)
    {
        super(Looper.getMainLooper());
        this.controller = controller;
    }

    final void onConnectionFailed()
    {
        post(new ShakeRefreshTask(this));
    }
}
