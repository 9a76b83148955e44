/*
 * Pulls the source's pending events into SyncManager's pending batches, starts a fetch, then
 * flushes TaskRegistry; does nothing without a source.
 */
package unnamed;

import java.util.List;

final class SyncRunnable implements Runnable {

	final SyncManager syncManager;

	SyncRunnable(SyncManager syncManager) {
		this.syncManager = syncManager;
	}

	@Override
	public final void run() {
		if (this.syncManager.source != null) {
			List events = this.syncManager.source.takePending();
			this.syncManager.addPending(events);
			this.syncManager.startFetch();
			TaskRegistry.getInstance().flush();
		}
	}
}
