package unnamed;

final class SyncCallback2 implements SyncRequestListener {

	final SyncManager syncManager;

	SyncCallback2(SyncManager syncManager) {
		this.syncManager = syncManager;
	}

	@Override
	public final void onRequest() {
		// Requests run on the manager's serial executor, not on the caller's thread.
		this.syncManager.executor.execute(this.syncManager.syncRunnable);
	}
}
