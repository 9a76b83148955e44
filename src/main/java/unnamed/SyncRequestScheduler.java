/*
 * Runs SyncRunnable on SyncManager's serial executor whenever the sync source requests a sync.
 */
package unnamed;

final class SyncRequestScheduler implements SyncRequestListener {

	final SyncManager syncManager;

	SyncRequestScheduler(SyncManager syncManager) {
		this.syncManager = syncManager;
	}

	@Override
	public final void onRequest() {
		this.syncManager.executor.execute(this.syncManager.syncRunnable);
	}
}
