/*
 * Gives static access to one lazily created WakeLockScheduler built around a single wake lock from
 * PowerManager. Short holds are skipped while the screen is on.
 */
package jp.quatenex.line.barato;

import android.content.Context;
import android.os.PowerManager;

public class WakeLockManager {
	private static volatile WakeLockScheduler wakeLockInstance;

	/**
	 * Double-checked locking on the volatile field creates the scheduler at most once, even when
	 * several threads make their first call at the same time.
	 */
	private static final WakeLockScheduler getWakeLockInstance() {
		if (WakeLockManager.wakeLockInstance == null) {
			synchronized (WakeLockManager.class) {
				if (WakeLockManager.wakeLockInstance == null) {
					Context context = ApplicationHolder.getApplication();
					PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
					WakeLockManager.wakeLockInstance = new WakeLockScheduler(pm.newWakeLock(1, context.getPackageName()));
				}
			}
		}

		return WakeLockManager.wakeLockInstance;
	}

	public static final void acquireWithTimeout(WakeLockTag tag, long millis) {
		// For example, 10000 ms with the screen on is ignored, 30000 ms is passed on whatever the
		// screen state, and any duration is passed on while the screen is off.
		if ((millis >= 30000L) || (!(ApplicationHolder.getApplication().isScreenOn()))) {
			getWakeLockInstance().acquire(tag, millis);
		}
	}

	// Releases the lock held for the tag, whatever its pending release id.
	public static final void release(WakeLockTag tag) {
		getWakeLockInstance().release(tag, -1);
	}
}
