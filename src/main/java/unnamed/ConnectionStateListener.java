/*
 * Waits for the connection to reach Connected, then asks the manager through the callback to
 * reload keys asynchronously without a reset.
 */
package unnamed;

final class ConnectionStateListener implements ConnectionStateListener2 {
	final KeyRequestCallback callback;

	ConnectionStateListener(KeyRequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onStateChanged(ConnectionState before, ConnectionState after) {
			if (after == ConnectionState.Connected)	{
				callback.manager.refreshKeys(false, false);
			}
	}
}
