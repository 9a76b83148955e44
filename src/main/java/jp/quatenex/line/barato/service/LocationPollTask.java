/*
 * Timer tick for LocationFinder. Once elapsedTime exceeds timeoutMillis it stops the finder and
 * reports a timeout to both callbacks; otherwise it adds pollInterval.
 */
package jp.quatenex.line.barato.service;

import java.util.TimerTask;

final class LocationPollTask extends TimerTask {

	final LocationFinder finder;
	final FindResultCallback callback;

	LocationPollTask(LocationFinder finder, FindResultCallback callback) {
		this.finder = finder;
		this.callback = callback;
	}

	@Override
	public final void run() {
		// Strictly greater: with 15000 ms and 1000 ms steps, elapsed 15000 still adds, and the
		// tick seeing 16000 times out.
		if (finder.timeoutMillis < finder.elapsedTime) {
			finder.stopLocating();
			if (finder.callback != null) {
				finder.callback.onTimeout();
			}
			if (callback != null) {
				callback.onTimeout();
			}
		} else {
			finder.elapsedTime += finder.pollInterval;
		}
	}
}
