/*
 * Shares one reference-counted wake lock among tags and releases each tag's hold when its timeout
 * ends. The first acquire for a tag takes the lock once and, given a positive timeout, schedules a
 * WakeLockReleaseTask that carries a fresh id. Later acquires for that tag can only extend the
 * deadline or remove the timeout. release removes the entry only when the given id matches, or
 * when it is 0 or less, so a release task whose id has been replaced does nothing.
 */
package jp.quatenex.line.barato;

import android.os.PowerManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WakeLockScheduler {
	private final PowerManager.WakeLock wakeLock;
	private final Map<WakeLockTag, WakeLockEntry> tasks = new EnumMap<WakeLockTag, WakeLockEntry>(
			WakeLockTag.class);
	private final ScheduledExecutorService executor = Executors.newScheduledThreadPool(3);
	/**
	 * Ids come from nextId++ starting at 1, so a scheduled release always carries a positive id,
	 * and 0 or less can serve as the match-anything value.
	 */
	private int nextId = 1;

	public WakeLockScheduler(PowerManager.WakeLock wakeLock) {
		wakeLock.setReferenceCounted(true);
		this.wakeLock = wakeLock;
	}

	public final void acquire(WakeLockTag tag, long millis) {
		synchronized (this) {
			boolean wasIdle = false;
			int taskId = -1;
			WakeLockEntry entry = (WakeLockEntry) this.tasks.get(tag);
			if (entry == null) {
				wasIdle = true;
				entry = new WakeLockEntry(System.currentTimeMillis());
				this.tasks.put(tag, entry);
				if (millis > 0L) {
					taskId = nextId++;
					entry.id = taskId;
					entry.delayMillis = millis;
				}
			} else if (entry.delayMillis > 0L) {
				if (millis > 0L) {
					long deadline = System.currentTimeMillis() + millis;
					// The hold is extended only when the new deadline is later. For example, an
					// entry created at 1000 with delay 5000 ends at 6000. A 3000 ms acquire at
					// 4000 gives 7000, so the delay becomes 6000 and a new task with a new id is
					// scheduled. A 1000 ms acquire at 4000 gives 5000 and changes nothing.
					if (entry.createdAt + entry.delayMillis < deadline) {
						entry.cancel();
						entry.delayMillis = deadline - entry.createdAt;
						taskId = nextId++;
						entry.id = taskId;
					}
				} else {
					// No timeout: drop the pending release and keep the lock until released explicitly.
					entry.cancel();
					entry.delayMillis = 0L;
					entry.id = nextId++;
				}
			}
			// The lock is taken only when a new entry is created, so each tagged hold adds exactly
			// one reference count, and release undoes it once.
			if (wasIdle) {
				this.wakeLock.acquire();
			}
			// taskId stays -1 unless a new release was planned, so nothing is scheduled when the
			// deadline is unchanged or no timeout applies.
			if (taskId > 0) {
				entry.future = executor.schedule(new WakeLockReleaseTask(tag, this, taskId), millis,
						TimeUnit.MILLISECONDS);
			}
		}
	}

	final void release(WakeLockTag tag, int id) {
		WakeLockEntry entry;
		boolean release = false;
		synchronized (this) {
			entry = (WakeLockEntry) this.tasks.get(tag);
			// A scheduled task passes its own id and is ignored once a newer acquire has replaced
			// entry.id, so the old task cannot end a hold that was extended.
			if ((entry != null) && ((id <= 0) || (id == entry.id))) {
				release = true;
				tasks.remove(tag);
			}
		}
		// The entry has already left the map, so a later acquire for the same tag creates a new
		// entry and takes the lock again.
		if (release) {
			if (this.wakeLock.isHeld()) {
				this.wakeLock.release();
			}
			entry.cancel();
		}
	}
}
