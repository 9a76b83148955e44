/*
 * Records one tag's wake lock hold: its start time, a release delay measured from that start, the
 * id a release must match, and the pending release Future.
 */
package jp.quatenex.line.barato;

import java.util.concurrent.Future;

final class WakeLockEntry {
	final long createdAt;
	long delayMillis;
	int id;
	Future future;

	public WakeLockEntry(long createdAt) {
		this.createdAt = createdAt;
	}

	/**
	 * cancel(false) lets a release task that has already started finish instead of interrupting
	 * it.
	 */
	public final void cancel() {
		if (this.future != null)
			this.future.cancel(false);
	}
}
