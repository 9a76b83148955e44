package jp.quatenex.line.barato.activity.moremenu;

import android.os.Handler;
import android.os.Looper;

/**
 * The more-menu screen's handler for its delayed work; release drops what is still waiting when
 * the screen closes.
 */
final class MyViewTouchWrapper extends Handler {

    final MoreMenuActivity activity;

    MyViewTouchWrapper(MoreMenuActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    final void release() {
        removeCallbacksAndMessages(null);
    }
}
