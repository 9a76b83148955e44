package jp.quatenex.line.barato.activity.grouphome;

import android.os.Handler;
import android.os.Looper;

import unnamed.HomeGroupManager;

/**
 * While the timeline is shown, the group homes' new-post marks are fetched now and then, so the
 * group home shortcuts show them without a manual refresh.
 */
public final class GroupHomeSession {

    private static final long INTERVAL = 5 * 60 * 1000L;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Runnable sync = new Runnable() {
        @Override
        public void run() {
            lastSync = System.currentTimeMillis();
            HomeGroupManager.syncNewFlags();
            handler.postDelayed(this, INTERVAL);
        }
    };
    private static long lastSync;

    private GroupHomeSession() {
    }

    /** Fetches the marks now when the last fetch is older than the interval, then regularly. */
    public static void resume() {
        handler.removeCallbacks(sync);
        long wait = lastSync + INTERVAL - System.currentTimeMillis();
        handler.postDelayed(sync, Math.max(0L, wait));
    }

    public static void pause() {
        handler.removeCallbacks(sync);
    }
}
