package jp.quatenex.line.barato.activity.shake;

import android.os.Handler;
import android.os.Looper;

/**
 * Brings the end of a shake session to the screen on the main thread: the users it matched are
 * already listed, so only a session that gave up without an answer needs the error shown.
 */
final class ShakeResultHandler extends Handler
{
    final ShakeActivity controller;

    ShakeResultHandler(ShakeActivity controller)
    {
        super(Looper.getMainLooper());
        this.controller = controller;
    }

    /** timedOut: the server never said the matching was over. */
    final void onSessionEnded(boolean timedOut)
    {
        if (timedOut)
        {
            post(new ShakeForceRefreshTask(this, true));
            return;
        }
        post(new Runnable() {
            @Override
            public void run()
            {
                controller.onSessionFinished();
            }
        });
    }
}
