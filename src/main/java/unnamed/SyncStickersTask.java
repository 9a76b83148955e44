/*
 * Runs a forced sticker sync for startBackgroundSync unless the STICON preferences hold a positive
 * "lst" value. If reading the preferences fails, the failure is ignored and the sync goes ahead.
 */
package unnamed;

import android.content.SharedPreferences;

final class SyncStickersTask implements Runnable {
	final StickerManager manager;

	SyncStickersTask(StickerManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		try {
			SharedPreferences prefs = PrefsRegistry.openSharedPreferences(PrefFile.STICON);
			if (prefs.getLong("lst", -1L) > 0L) {
				return;
			}
		} catch (Throwable e) {
		}

		// at most two attempts
		int counter = 0;

		// Only an exception causes a retry; a false result ends the loop just as success does.
		while (counter <= 1) {
			try {
				StickerManager.getInstance().syncStickers(true);
				break;
			} catch (Exception e) {
				++counter;
			}
		}

	}
}
