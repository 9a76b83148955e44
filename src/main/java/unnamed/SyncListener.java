/*
 * Network listener that starts a SyncManager fetch on each reconnect and ignores disconnects.
 */
package unnamed;

final class SyncListener implements NetworkListener2 {

	final SyncManager syncManager;

	SyncListener(SyncManager syncManager) {
		this.syncManager = syncManager;
	}

	@Override
	public final void onDisconnected() {
	}

	@Override
	public final void onConnected() {
		this.syncManager.startFetch();
	}
}
